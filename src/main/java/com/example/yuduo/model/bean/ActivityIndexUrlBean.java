/*
 * Public fields holding a picture and a url for the activity index, each null when unset.
 */
package com.example.yuduo.model.bean;

public class ActivityIndexUrlBean {
    public String picture;
    public String url;
}
