/*
 * Plain data holder for one course row in a list, with its prices, view count and VIP flag behind
 * getters and setters that store and return values unchanged. Unset strings stay null and unset
 * ints stay 0, so an absent id reads as 0.
 */
package com.example.yuduo.model.bean;

public class LatestCourseList {
    private int id;
    private String title;
    private String thumb;
    /**
     * price and origin_price are kept as text, so any comparison or sum has to parse them first,
     * and a null one stays null.
     */
    private String price;
    private String origin_price;
    /**
     * view_times is a String here, while RadioList and StudyHistory hold their view counts as int.
     */
    private String view_times;
    /**
     * 1 when VIP members watch for free.
     */
    private int member_is_free;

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

    public String getView_times() {
        return view_times;
    }

    public void setView_times(String view_times) {
        this.view_times = view_times;
    }

    public int getMember_is_free() {
        return member_is_free;
    }

    public void setMember_is_free(int member_is_free) {
        this.member_is_free = member_is_free;
    }
}
