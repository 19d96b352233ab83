package com.example.yuduo.model.bean;

/**
 * Signed Alipay order nested in the msg of the sign response: {"data": "<signed order string>"}.
 */
public class AlipaySignBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
