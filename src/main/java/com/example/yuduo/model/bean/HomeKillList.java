/*
 * A flash-sale offer row for the home page: goods_id and goods_type pick the item and its screen,
 * and end_time gives when the sale closes. Unlike HomeGroupList, which has only goods_id, it
 * carries its own id as well.
 */
package com.example.yuduo.model.bean;

/**
 * A flash-sale offer on the home page.
 */
public class HomeKillList {
    private int id;
    private int goods_id;
    /**
     * Content kind; picks the flash-sale detail screen.
     */
    private int goods_type;
    private String title;
    private String thumb;
    /**
     * Prices are text; nothing here parses them.
     */
    private String price;
    private String origin_price;
    /**
     * Unix time in seconds.
     */
    private long end_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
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

    /**
     * Returns seconds; a countdown subtracts the current time in seconds, e.g. end 9000 at now
     * 8640 leaves 360 seconds, six minutes, and a result at or below zero means the sale has
     * closed.
     */
    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
