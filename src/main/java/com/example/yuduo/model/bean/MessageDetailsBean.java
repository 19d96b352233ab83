package com.example.yuduo.model.bean;

/**
 * One system message opened from the message list (systemsMsgDetails). content is HTML.
 */
public class MessageDetailsBean {

    public String title;
    public String create_time;
    public String content;
}
