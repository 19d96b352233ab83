/*
 * Holds one activity's details in public fields: type, name, dates, price, free and member-free
 * flags, media, address, coordinates and the user's collection and purchase state. Boxed Integer
 * and Boolean fields stay null when absent. The primitives over_date and active_status default to
 * false and 0.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;

public class ActivityDetailBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized class identity stable when fields are added or
     * removed, so Java serialization does not reject streams written before such a change.
     */
    private static final long serialVersionUID = -4938968228454946170L;

    /**
     * 活动类型
     */
    public Integer activity_type;
    /**
     * 活动名称
     */
    public String activity_name;
    /**
     * 活动截止日期
     */
    public String activity_stop_date;
    /**
     * 活动开始日期
     */
    public String activity_start_date;
    /**
     * 活动结束日期
     */
    public String activity_end_date;
    /**
     * 原价
     */
    public String activity_price;
    /**
     * 是否免费1-免费；0-收费
     */
    public Integer is_free;
    /**
     * 活动封面
     */
    public String activity_cover;
    /**
     * 活动配图
     */
    public String activity_image;
    /**
     * 活动地址
     */
    public String activity_address;
    /**
     * 简介
     */
    public String activity_brief;
    /**
     * 活动详情
     */
    public String activity_details;
    /**
     * 地址x
     */
    public String dinateX;
    /**
     * 地址y
     */
    public String dinateY;

    /**
     * 默认false
     */
    public Boolean is_collection;
    /**
     * 是否购买
     */
    public Boolean is_purchase;

    /**
     * 活动是否过期 true:过期 false:未过期
     */
    public boolean over_date;
    /**
     * 会员是否免费 0:否 1:是
     */
    public Integer member_is_free;
    /**
     * 该活动是否结束  0：进行中   1：结束
     */
    public int active_status;

    /**
     * 活动场次名字
     */
    public String activity_class_name;
}
