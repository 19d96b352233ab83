/*
 * Holds the result of placing an order: an order id string plus two int flags.
 */
package com.example.yuduo.model.bean;

public class OrderBean {
    public String order_id;
    public int is_need_pay;
    public int join_status;//参团状态
}
