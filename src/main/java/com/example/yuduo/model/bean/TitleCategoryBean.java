package com.example.yuduo.model.bean;

/**
 * A label of the course / column list screens (indexClass). category_id is text, so the
 * screens' own "全部" label can carry an empty id.
 */
public class TitleCategoryBean {

    public String category_id;
    public String title;
}
