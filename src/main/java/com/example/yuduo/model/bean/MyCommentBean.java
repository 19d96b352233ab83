/*
 * Plain holder for one comment row: the author's picture and name, the comment text and time, and
 * the title of what was commented on, each behind an unchecked getter and setter.
 */
package com.example.yuduo.model.bean;

/**
 * One of the user's own comments (userComment). content_id is the commented content.
 */
public class MyCommentBean {

    private String portrait;
    private String nikname;
    /**
     * comments_time stays text as received; no parsing or format check happens here.
     */
    private String comments_time;
    private String comments;
    private String comment_title;
    /**
     * content_id is an int, so it reads 0 when it was never set.
     */
    private int content_id;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNikname() {
        return nikname;
    }

    public void setNikname(String nikname) {
        this.nikname = nikname;
    }

    public String getComments_time() {
        return comments_time;
    }

    public void setComments_time(String comments_time) {
        this.comments_time = comments_time;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getComment_title() {
        return comment_title;
    }

    public void setComment_title(String comment_title) {
        this.comment_title = comment_title;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }
}
