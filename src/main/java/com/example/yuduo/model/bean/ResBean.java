package com.example.yuduo.model.bean;

/**
 * Server envelope {"code": "1", "msg": "...", "data": ...}. code "1" is success. data holds the
 * payload as JSON text (fastjson turns a nested object or array into its JSON string), which callers
 * parse again.
 */
public class ResBean {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
