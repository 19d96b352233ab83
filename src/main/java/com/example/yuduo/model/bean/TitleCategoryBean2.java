/*
 * Public-field holder pairing an int category_id with a title string.
 */
package com.example.yuduo.model.bean;

public class TitleCategoryBean2 {
    public int category_id;
    public String title;
}
