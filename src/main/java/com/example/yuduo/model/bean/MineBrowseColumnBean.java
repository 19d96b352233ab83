package com.example.yuduo.model.bean;

/**
 * One column in the user's browse history. browse_id is the id of the browsed column.
 */
public class MineBrowseColumnBean {

    public int browse_id;
}
