/*
 * A free course row: id, title, cover image and view_times, with the view count kept as text.
 * Fields start unset (0 or null) and change only through their setters.
 */
package com.example.yuduo.model.bean;

public class FreeCourseList {
    private int id;
    private String title;
    private String thumb;
    private String view_times;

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

    public String getView_times() {
        return view_times;
    }

    public void setView_times(String view_times) {
        this.view_times = view_times;
    }
}
