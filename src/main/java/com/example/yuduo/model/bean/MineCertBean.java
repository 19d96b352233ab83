/*
 * Holds one certificate entry as public fields: a numeric id, a title and an image string.
 */
package com.example.yuduo.model.bean;

public class MineCertBean {
    public int id;
    public String title;
    public String image;
}
