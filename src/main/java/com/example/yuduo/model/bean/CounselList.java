/*
 * One counsel list row: id, title, cover, time text, and view and like counts kept as strings.
 */
package com.example.yuduo.model.bean;

public class CounselList {
    private int id;
    private String title;
    private String thumb;
    /**
     * Time as text; this class fixes no format for it.
     */
    private String time;
    private String view_times;
    private String like_times;

    /**
     * An int, so 0 means the field was absent.
     */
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getView_times() {
        return view_times;
    }

    public void setView_times(String view_times) {
        this.view_times = view_times;
    }

    /**
     * Counts stay strings, so incrementing one means parsing it first and handling null.
     */
    public String getLike_times() {
        return like_times;
    }

    public void setLike_times(String like_times) {
        this.like_times = like_times;
    }
}
