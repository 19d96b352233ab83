/*
 * Holds the full description of one activity: type, session, name and dates, prices and free
 * flags, media, address and coordinates, vote and share links, sign-up form fields, and the
 * current user's collection, purchase, sign-up and VIP state. Fields are private. Most have getter
 * and setter pairs, but several have only a getter, so they can be filled only by reflection-based
 * mapping. The class and its nested FormData are both Serializable, so the whole object, including
 * form_data, can be written with Java serialization.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityDetailBean2 implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form compatible across field changes. Changing
     * it makes older serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -4938968228454946170L;
    /**
     * 活动类型
     */
    private int activity_type;
    /**
     * 活动场次
     */
    private int activity_class;
    /**
     * Has both a getter and a setter, but this class attaches no meaning to its values.
     */
    private int active_status;
    /**
     * 活动名称
     */
    private String activity_name;
    /**
     * 活动截止日期
     */
    private String activity_stop_date;
    /**
     * 活动开始日期
     */
    private String activity_start_date;
    /**
     * 活动结束日期
     */
    private String activity_end_date;
    /**
     * 原价
     */
    private String activity_price;
    /**
     * 是否免费1-免费；0-收费
     */
    private int is_free;
    /**
     * 活动封面
     */
    private String activity_cover;
    /**
     * 活动配图
     */
    private String activity_image;
    /**
     * 活动地址
     */
    private String activity_address;
    /**
     * 简介
     */
    private String activity_brief;
    /**
     * 活动详情
     */
    private String activity_details;
    /**
     * 地址x
     */
    private String dinateX;
    /**
     * 地址y
     */
    private String dinateY;

    /**
     * h5投票详情地址
     */
    private String vote_url;

    /**
     * 投票状态
     */
    private int is_vote;

    /**
     * 当前用户是否是VIP状态
     */
    private boolean is_vip;

    /**
     * vote_url, is_vote, is_friends_buys, origin_price, shareUrl and is_vip have getters but no
     * setters. Outside reflection they keep their defaults: null, 0 or false.
     */
    public String getVote_url() {
        return vote_url;
    }

    public int getIs_vote() {
        return is_vote;
    }

    /**
     * Returns the is_friends_buys field despite the different getter name. Any key-based mapping
     * follows the field name, not this method.
     */
    public int getBuy_friend() {
        return is_friends_buys;
    }

    /**
     * 是否有好友购买服务
     */
    private int is_friends_buys;

    public String getOrigin_price() {
        return origin_price;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * 原价
     */
    private String origin_price;

    /**
     * A boolean getter with a get prefix rather than is. JavaBeans introspection still sees a
     * read-only property named is_vip.
     */
    public boolean getIs_vip() {
        return is_vip;
    }

    private String shareUrl;

    /**
     * Primitive int, so a missing value reads 0, which means charged by the 1/0 convention
     * documented on the field.
     */
    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    /**
     * 会员是否免费 0:否 1:是
     */
    private int member_is_free;

    /**
     * Also a 1/0 flag, 1 meaning members join free. Like is_free, it reads 0 when not set.
     */
    public int getMember_is_free() {
        return member_is_free;
    }

    public void setMember_is_free(int member_is_free) {
        this.member_is_free = member_is_free;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public int getActivity_class() {
        return activity_class;
    }

    public void setActivity_class(int activity_class) {
        this.activity_class = activity_class;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_stop_date() {
        return activity_stop_date;
    }

    public void setActivity_stop_date(String activity_stop_date) {
        this.activity_stop_date = activity_stop_date;
    }

    public String getActivity_start_date() {
        return activity_start_date;
    }

    public void setActivity_start_date(String activity_start_date) {
        this.activity_start_date = activity_start_date;
    }

    public String getActivity_end_date() {
        return activity_end_date;
    }

    public void setActivity_end_date(String activity_end_date) {
        this.activity_end_date = activity_end_date;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public String getActivity_cover() {
        return activity_cover;
    }

    public void setActivity_cover(String activity_cover) {
        this.activity_cover = activity_cover;
    }

    public String getActivity_image() {
        return activity_image;
    }

    public void setActivity_image(String activity_image) {
        this.activity_image = activity_image;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public String getActivity_brief() {
        return activity_brief;
    }

    public void setActivity_brief(String activity_brief) {
        this.activity_brief = activity_brief;
    }

    public String getActivity_details() {
        return activity_details;
    }

    public void setActivity_details(String activity_details) {
        this.activity_details = activity_details;
    }

    public String getDinateX() {
        return dinateX;
    }

    public void setDinateX(String dinateX) {
        this.dinateX = dinateX;
    }

    public String getDinateY() {
        return dinateY;
    }

    public void setDinateY(String dinateY) {
        this.dinateY = dinateY;
    }

    /**
     * Null until set or filled from data. Callers should check for null before iterating.
     */
    private List<FormData> form_data;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<FormData> getForm_data() {
        return form_data;
    }

    public void setForm_data(List<FormData> form_data) {
        this.form_data = form_data;
    }

    /**
     * 默认false
     */
    private boolean is_collection;
    /**
     * 是否购买
     */
    private boolean is_purchase;
    /**
     * 是否报名 true:已报名 false:未报名
     */
    private boolean is_signup;

    /**
     * 活动是否过期 true:过期 false:未过期
     */
    private boolean over_date;

    /**
     * The primitive booleans is_collection, is_purchase, is_signup and over_date default to false,
     * matching the documented default for collection.
     */
    public boolean getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public boolean getIs_purchase() {
        return is_purchase;
    }

    public void setIs_purchase(boolean is_purchase) {
        this.is_purchase = is_purchase;
    }

    public boolean getIs_signup() {
        return is_signup;
    }

    public void setIs_signup(boolean is_signup) {
        this.is_signup = is_signup;
    }

    /**
     * True once the activity's end date has passed, per the field's doc. It is kept separately
     * from active_status, and nothing here derives one from the other.
     */
    public boolean getOver_date() {
        return over_date;
    }

    public void setOver_date(boolean over_date) {
        this.over_date = over_date;
    }

    public int getActive_status() {
        return active_status;
    }

    public void setActive_status(int active_status) {
        this.active_status = active_status;
    }

    /**
     * 场次名字
     */
    private String activity_class_name;

    /**
     * The session name is stored apart from the int activity_class session value, and nothing here
     * keeps them consistent.
     */
    public String getActivity_class_name() {
        return activity_class_name;
    }

    public void setActivity_class_name(String activity_class_name) {
        this.activity_class_name = activity_class_name;
    }


    /**
     * Describes one entry of the sign-up form. name is the field key, title the label, and is_show
     * and is_require are flags. It must be Serializable because the outer class holds a List of
     * these, and serializing a non-empty list of a non-serializable type throws
     * NotSerializableException.
     */
    public static class FormData implements Serializable {
        /**
         * name : dopical
         * title : 手机
         * is_show : 0
         * is_require : 1
         */

        private String name;
        private String title;
        /**
         * The flags are strings such as "0" or "1", not ints. A check must compare text, for
         * example "1".equals(getIs_require()), which is also false when the value is null.
         */
        private String is_show;
        private String is_require;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getIs_require() {
            return is_require;
        }

        public void setIs_require(String is_require) {
            this.is_require = is_require;
        }
    }
}
