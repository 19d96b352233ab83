package com.example.yuduo.model.bean;

/**
 * One course in the user's browse history. browse_id is the id of the browsed course.
 */
public class MineBrowseCourseBean {

    public int browse_id;

    public String title;

    public String thumb;

    public String browse_time;
}
