/*
 * Serializable, so a row or a list of rows can be passed whole; CommentBean and
 * CollectionDetailResult.Comment extend it with no new fields, while ElectronDetail and
 * ElectronChapterDetail hold lists of it directly.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;

/**
 * A comment row (avatar, nickname, time, content, service_reply). Screens also build one locally for a comment just posted.
 */
public class CommentList implements Serializable {
    private String avatar;
    private String nickname;
    private String time;
    private String content;
    private String service_reply;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Time as text; this class fixes no format for it.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Null when the comment has no service reply set.
     */
    public String getService_reply() {
        return service_reply;
    }

    public void setService_reply(String service_reply) {
        this.service_reply = service_reply;
    }
}
