package com.example.yuduo.model.bean;

/**
 * One column in the user's browse history. browse_id is the id of the browsed column.
 */
public class MineBrowseColumnBean {

    public int browse_id;

    public String title;

    public String thumb;

    public String browse_time;
}
