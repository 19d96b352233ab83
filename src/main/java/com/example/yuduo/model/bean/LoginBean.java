/*
 * Holds the fields of a login result behind getters and setters that store and return values
 * unchanged.
 */
package com.example.yuduo.model.bean;

public class LoginBean {
    private int uid;

    /**
     * An int rather than a boolean like the two flags below, so callers compare it against a
     * number.
     */
    private int is_first;

    private String social_id;

    private boolean is_body_info;

    private boolean is_bind_mobile;

    private String user_id;

    private String token;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getIs_first() {
        return is_first;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }

    public String getSocial_id() {
        return social_id;
    }

    public void setSocial_id(String social_id) {
        this.social_id = social_id;
    }

    /**
     * The boolean flags use get-prefixed accessors (getIs_body_info, getIs_bind_mobile) instead of
     * is-prefixed ones, so code that looks for isX methods will not find them.
     */
    public boolean getIs_body_info() {
        return is_body_info;
    }

    public void setIs_body_info(boolean is_body_info) {
        this.is_body_info = is_body_info;
    }

    public boolean getIs_bind_mobile() {
        return is_bind_mobile;
    }

    public void setIs_bind_mobile(boolean is_bind_mobile) {
        this.is_bind_mobile = is_bind_mobile;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
