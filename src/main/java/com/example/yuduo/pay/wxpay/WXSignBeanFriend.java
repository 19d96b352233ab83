/*
 * Mirrors the gift-purchase prepay reply in two levels. The outer object carries the order id, and
 * the nested DataBean carries the values a WeChat pay request is built from. Callers must go
 * through getData(), which returns null whenever no data object was set.
 */
package com.example.yuduo.pay.wxpay;

/**
 * WeChat prepay answer for a gift purchase: the order id plus the sign fields nested under data
 * ({"order_id", "data": {"appid", "partnerid", "prepayid", "noncestr", "timestamp", "sign"}}).
 */
public class WXSignBeanFriend {
    private String order_id;
    private DataBean data;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a JSON parser can create it without an outer instance. It has the same fields as
     * WXSignBean except for the type of the timestamp.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Numeric here, so it stays 0 when never set rather than null.
         */
        private long timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
