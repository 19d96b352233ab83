/*
 * Carries what a phone binding returns: the user id, the token, and a flag for whether the child's
 * profile is filled in.
 */
package com.example.yuduo.model.bean;

public class BindPhoneBean {
    private String user_id;
    private String token;
    /**
     * 1 when the child's profile is already filled in.
     */
    private int is_body_info;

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

    /**
     * An unset field reads as 0, which is not the 1 that marks a filled profile.
     */
    public int getIs_body_info() {
        return is_body_info;
    }

    public void setIs_body_info(int is_body_info) {
        this.is_body_info = is_body_info;
    }
}
