package com.example.yuduo.model.bean;

/**
 * Integer fields may be null. Check before unboxing, e.g. is_free or member_is_free.
 */
public class ActivityListBean {
    /**
     * 活动id
     */
    public String activity_id;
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
     * 活动地址
     */
    public String activity_address;
    /**
     * 活动是否过期 true:过期 false:未过期
     */
    public boolean over_date;

    /**
     * 会员是否免费 0:否 1:是
     */
    public Integer member_is_free;
}
