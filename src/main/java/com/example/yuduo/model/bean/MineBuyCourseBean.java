package com.example.yuduo.model.bean;

/**
 * One purchased course of the user. course_id is the id of the bought course.
 */
public class MineBuyCourseBean {

    public int course_id;

    public String title;

    public String thumb;

    public String pay_price;
}
