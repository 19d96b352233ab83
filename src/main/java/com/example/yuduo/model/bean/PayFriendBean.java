package com.example.yuduo.model.bean;

/**
 * Reply of the "buy for a friend" share request (shareUrl): the page the friend opens.
 */
public class PayFriendBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
