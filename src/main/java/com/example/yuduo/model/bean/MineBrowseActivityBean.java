package com.example.yuduo.model.bean;

/**
 * One activity in the user's browse history. browse_id is the id of the browsed activity.
 */
public class MineBrowseActivityBean {

    public int browse_id;

    public String title;

    public String thumb;

    public String browse_time;
}
