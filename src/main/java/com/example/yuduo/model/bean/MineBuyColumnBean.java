package com.example.yuduo.model.bean;

/**
 * One purchased column of the user. course_id is the id of the bought column.
 */
public class MineBuyColumnBean {

    public int course_id;

    public String title;

    public String thumb;

    public String pay_price;
}
