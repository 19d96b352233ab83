/*
 * Holds the data of one listed programme behind plain getters and setters; only the abstract text
 * carries a key mapping.
 */
package com.example.yuduo.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One radio programme of the radio list (broadcast/list). "abstract" is a Java keyword, so
 * the key is held in abstractX.
 */
public class RadioList {

    /**
     * id is 0 when the key is absent, and that cannot be told apart from a real id of 0.
     */
    private int id;
    private String title;
    @SerializedName("abstract")
    private String abstractX;
    private String thumb;
    /**
     * view_times is an int here, unlike the String view count of LatestCourseList.
     */
    private int view_times;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getView_times() {
        return view_times;
    }

    public void setView_times(int view_times) {
        this.view_times = view_times;
    }
}
