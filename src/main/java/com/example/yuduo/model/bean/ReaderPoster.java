/*
 * Carries the texts, images and day count drawn on a poster or card, and its accessors store and
 * return them unchanged.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;

/**
 * Data of a reading-club poster / sign card (posterParams, daySignParams, cardParams). Travels
 * in an Intent, so it is Serializable.
 */
public class ReaderPoster implements Serializable {

    /**
     * Java serialization compares this fixed id when reading an instance back. Because it is
     * fixed, added or removed fields still deserialize unless this value changes.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String thumb;
    private String brief;
    private String user_avatar;
    private String user_nickname;
    /**
     * register_days is an int, so a poster built without it reads 0.
     */
    private int register_days;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getRegister_days() {
        return register_days;
    }

    public void setRegister_days(int register_days) {
        this.register_days = register_days;
    }
}
