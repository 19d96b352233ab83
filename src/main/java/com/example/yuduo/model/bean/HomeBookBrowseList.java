/*
 * A home page browse row: id and type together name the content item, and title and thumb are the
 * text and image for the row. All four are plain fields.
 */
package com.example.yuduo.model.bean;

public class HomeBookBrowseList {
    private int id;
    /**
     * Content kind, as in ActivityUtils.bannerDetailJump.
     */
    private int type;
    private String title;
    private String thumb;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
}
