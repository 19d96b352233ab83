package com.example.yuduo.pay.alipay;

/**
 * Alipay answer for a gift purchase: {"order_id", "data": "<signed order string>"}.
 */
public class AliFriendBean {
    private String order_id;
    private String data;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
