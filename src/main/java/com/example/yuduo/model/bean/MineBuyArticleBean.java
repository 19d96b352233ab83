package com.example.yuduo.model.bean;

/**
 * One purchased article of the user. course_id is the id of the bought article.
 */
public class MineBuyArticleBean {

    public int course_id;

    public String title;

    public String thumb;

    public String pay_price;
}
