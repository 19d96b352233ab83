package com.example.yuduo.model.bean;

/**
 * One consultation of the user (userTation). notice_num counts the unread replies.
 */
public class MineZiXunBean {

    public int manag_id;
    public String manag_title;
    public String manag_time;
    public String manag_picture;
    public int notice_num;
}
