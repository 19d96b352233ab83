/*
 * Wraps one string; getContent returns it as received, or null if it was never set.
 */
package com.example.yuduo.model.bean;

/**
 * Consultation explanation page (HTML content).
 */
public class ConsultInfoBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
