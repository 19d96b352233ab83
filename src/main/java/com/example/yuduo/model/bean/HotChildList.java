package com.example.yuduo.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One entry of a home hot list. The server fills id, title, thumb and view_times; the home screen
 * then sets itemType (0 first row, 1 other rows), contentType (which detail screen opens) and the
 * 1-based rank number.
 */
public class HotChildList implements MultiItemEntity {
    private int id;
    private String title;
    private String thumb;
    private String view_times;
    private int itemType;
    private int contentType;
    private int number;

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

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
