/*
 * Describes one purchase or order record: course identity, order number, payment state and type,
 * timestamps, prices and group-buy counters. Most fields have a getter and a setter, but shareUrl,
 * endTime and the group-buy fields (group_status, join_num, validity_mode, people_num, other_id,
 * until_num) have only getters. Nothing in this class can assign those fields, so they keep their
 * defaults (0, 0L or null) unless something writes them directly. The timestamps are Strings,
 * while endTime is a long.
 */
package com.example.yuduo.model.bean;

public class MineCost {
    private int id;
    private int user_id;
    /**
     * 课程ID
     */
    private int course_id;

    /**
     * 课程类型
     */
    private int course_types;

    /**
     * 订单编号
     */
    private String order_number;
    /**
     * 支付状态
     */
    private int pay_status;

    /**
     * 支付方式
     */
    private int pay_type;

    /**
     * 下单时间
     */
    private String create_order_time;


    /**
     * A long number, unlike the String order and payment times, so it can be compared or
     * subtracted directly without parsing.
     */
    private long endTime;

    /**
     * 支付订单时间
     */
    private String pay_order_time;

    /**
     * 课程名称
     */
    private String name;

    /**
     * 课程封面展示
     */
    private String cover;

    /**
     * Prices are kept as Strings, so arithmetic on them needs parsing first, and a null price is
     * possible.
     */
    private String under_price;
    /**
     * 支付价格
     */
    private String pay_price;


    /**
     * A plain int with no meaning defined here; it is separate from pay_status and group_status.
     */
    private int status;


    /**
     * 拼团购状态
     */
    private int group_status;

    private int until_num;

    private int people_num;

    private int other_id;

    private int join_num;

    /**
     * 购买方式
     */
    private int purch_type;

    private int order_type;
    /**
     * 有效期模式
     */
    private int validity_mode;

    /**
     * Has no setter; this class only reads it.
     */
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }


    public int getGroup_status() {
        return group_status;
    }

    public int getJoin_num() {
        return join_num;
    }

    public int getValidity_mode() {
        return validity_mode;
    }

    public int getPeople_num() {
        return people_num;
    }

    public int getOther_id() {
        return other_id;
    }

    /**
     * Returns people_num, the same value as getPeople_num; there is no separate group_num field.
     */
    public int getGroup_num() {
        return people_num;
    }

    public int getUntil_num() {
        return until_num;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getCourse_types() {
        return course_types;
    }

    public void setCourse_types(int course_types) {
        this.course_types = course_types;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getCreate_order_time() {
        return create_order_time;
    }

    public void setCreate_order_time(String create_order_time) {
        this.create_order_time = create_order_time;
    }

    public String getPay_order_time() {
        return pay_order_time;
    }

    public void setPay_order_time(String pay_order_time) {
        this.pay_order_time = pay_order_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUnder_price() {
        return under_price;
    }

    public void setUnder_price(String under_price) {
        this.under_price = under_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPurch_type() {
        return purch_type;
    }

    public void setPurch_type(int purch_type) {
        this.purch_type = purch_type;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }


}
