/*
 * Carries a live's content text and its live_status code; the setter accepts any int, including
 * values outside the documented three.
 */
package com.example.yuduo.model.bean;

public class LiveDetailBean {
    private String content;
    /**
     * 1 not started, 2 live, 3 ended.
     */
    private int live_status;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }
}
