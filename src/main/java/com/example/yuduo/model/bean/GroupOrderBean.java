/*
 * Carries a shared order's id and its int type. order_type reads 0 when not set.
 */
package com.example.yuduo.model.bean;

public class GroupOrderBean {
    //分享的订单id
    public String order_id;
    //订单类型
    public int order_type;
}
