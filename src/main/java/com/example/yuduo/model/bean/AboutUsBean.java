/*
 * Public fields for the about-us page: the text content, a mailbox and an address, each null when
 * unset.
 */
package com.example.yuduo.model.bean;

public class AboutUsBean {
    public String content;
    public String mailbox;
    public String address;
}
