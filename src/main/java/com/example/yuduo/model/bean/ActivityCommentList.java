/*
 * Holds one activity comment as strings: the commenter's nickname and avatar, when it was made,
 * its text, a manipulate value and a reply text, each with a plain getter and setter.
 */
package com.example.yuduo.model.bean;

public class ActivityCommentList {
    private String user_nickname;
    private String user_avatar;
    /**
     * Unix time in seconds, as text.
     */
    private String create_time;
    private String content;
    private String manipulate;
    private String reply_content;

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    /**
     * Returns the seconds text unparsed, so a caller turning it into a date must parse it itself
     * and handle null or non-numeric text.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getManipulate() {
        return manipulate;
    }

    public void setManipulate(String manipulate) {
        this.manipulate = manipulate;
    }

    /**
     * Null when the comment has no reply field set.
     */
    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }
}
