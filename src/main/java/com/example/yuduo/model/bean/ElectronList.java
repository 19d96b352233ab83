/*
 * Holds one e-book list entry: completion flag, price, free and VIP-free flags, id, thumbnail,
 * title, summary, view count and time. Fields are private with getter and setter pairs. Boxed
 * Integers stay null when absent.
 */
package com.example.yuduo.model.bean;

import com.google.gson.annotations.SerializedName;

public class ElectronList {
    /**
     * Boxed, so a missing value is null rather than 0. Unboxing a null value throws
     * NullPointerException.
     */
    private Integer is_over;

    public Integer getIs_over() {
        return is_over;
    }

    public void setIs_over(Integer is_over) {
        this.is_over = is_over;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The price is kept as a string, and nothing here parses it.
     */
    private String price;

    public Integer getIs_free() {
        return is_free;
    }

    public void setIs_free(Integer is_free) {
        this.is_free = is_free;
    }

    private Integer is_free;

    /**
     * abstract is a reserved word in Java, so the field is named abstractX and Gson maps the JSON
     * key "abstract" onto it through this annotation.
     */
    @SerializedName("abstract")
    private String abstractX;
    private Integer id;
    private String thumb;
    private String title;
    /**
     * Like is_free, vip_free is a boxed flag. Compare it with equals or check for null first.
     */
    private Integer vip_free;
    private Integer view_times;

    private String time;

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getVip_free() {
        return vip_free;
    }

    public void setVip_free(Integer vip_free) {
        this.vip_free = vip_free;
    }

    public Integer getView_times() {
        return view_times;
    }

    public void setView_times(Integer view_times) {
        this.view_times = view_times;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
