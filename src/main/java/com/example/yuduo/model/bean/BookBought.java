/*
 * One bought item: its cover, title, pay time, pay price and under_price, all as strings, plus the
 * course_types and course_id pair that identifies the content.
 */
package com.example.yuduo.model.bean;

public class BookBought {
    private String thumb;
    private String title;
    private String pay_time;
    private String pay_price;
    private String under_price;
    /**
     * Content kind, as in ActivityUtils.bannerDetailJump.
     */
    private int course_types;
    private int course_id;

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

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    /**
     * Prices stay as text, so any sum or comparison must parse them and deal with null first.
     */
    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getUnder_price() {
        return under_price;
    }

    public void setUnder_price(String under_price) {
        this.under_price = under_price;
    }

    /**
     * Named course_types with an s, unlike BannerBean's course_type, though both take the kind
     * values of ActivityUtils.bannerDetailJump.
     */
    public int getCourse_types() {
        return course_types;
    }

    public void setCourse_types(int course_types) {
        this.course_types = course_types;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }
}
