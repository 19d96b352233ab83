/*
 * Holds a single HTML page body as a String, null until set.
 */
package com.example.yuduo.model.bean;

/**
 * An HTML page body.
 */
public class H5Bean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
