/*
 * One collection row in a list: id, title, cover, and current and original price as text;
 * ColumnList has the same fields plus view_times.
 */
package com.example.yuduo.model.bean;

public class CollectionList {
    private int id;
    private String title;
    private String thumb;
    private String price;
    private String origin_price;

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

    /**
     * Text, not a number, so comparing it with origin_price needs parsing and a null check.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }
}
