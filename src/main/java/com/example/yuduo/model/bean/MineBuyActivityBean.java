package com.example.yuduo.model.bean;

/**
 * One purchased activity of the user. course_id is the id of the bought activity.
 */
public class MineBuyActivityBean {

    public int course_id;

    public String title;

    public String thumb;

    public String pay_price;
}
