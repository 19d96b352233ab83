/*
 * Holds one entry of an activity list: an int id, type, name, dates, price and original price,
 * cover, address, an expiry flag and a status code. ActivityResult carries a list of these. Every
 * field is private with plain accessors, and missing values fall back to Java defaults.
 */
package com.example.yuduo.model.bean;

public class ActivityListBean2 {

    /**
     * The id is an int here. A missing id reads 0.
     */
    private int activity_id;
    private int activity_type;
    private String activity_name;
    private String activity_stop_date;
    private String activity_start_date;
    private String activity_end_date;
    private String activity_price;
    private String activity_cover;
    /**
     * Stored as text and returned unchanged. Nothing here formats it.
     */
    private String activity_address;

    /**
     * 活动结束日期过了返回true，否则false
     */
    private boolean over_date;
    /**
     * 原始价格
     */
    private String origin_price;

    /**
     * 0 means in progress and 1 means ended, per the field's doc. A missing value reads 0, which
     * looks the same as in progress.
     */
    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    /**
     * 活动是否结束 0活动进行中 1活动已结束
     */
    private int activity_status;

    /**
     * isOver_date and getOver_date both return the same over_date field, so either may be used.
     */
    public boolean isOver_date() {
        return over_date;
    }

    /**
     * The original price is kept as a string beside activity_price. Nothing here compares the two
     * or computes a discount.
     */
    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_stop_date() {
        return activity_stop_date;
    }

    public void setActivity_stop_date(String activity_stop_date) {
        this.activity_stop_date = activity_stop_date;
    }

    public String getActivity_start_date() {
        return activity_start_date;
    }

    public void setActivity_start_date(String activity_start_date) {
        this.activity_start_date = activity_start_date;
    }

    public String getActivity_end_date() {
        return activity_end_date;
    }

    public void setActivity_end_date(String activity_end_date) {
        this.activity_end_date = activity_end_date;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public String getActivity_cover() {
        return activity_cover;
    }

    public void setActivity_cover(String activity_cover) {
        this.activity_cover = activity_cover;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public boolean getOver_date() {
        return over_date;
    }

    public void setOver_date(boolean over_date) {
        this.over_date = over_date;
    }
}
