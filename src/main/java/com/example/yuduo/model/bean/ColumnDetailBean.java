/*
 * Describes one column and its lessons: purchase, collection, free and recommend flags, dates,
 * share link and id, cover images, name, prices, labels, details, and two lists of ChildrenBean
 * entries for the lesson directory and the content-description module. Fields are public and
 * mostly boxed, so missing values stay null rather than 0 or false. The outer class and its
 * entries are Serializable together.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

public class ColumnDetailBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable across field changes.
     */
    private static final long serialVersionUID = -945982896498783792L;

    /**
     * 默认false
     */
    public Boolean is_collection;
    /**
     * 是否购买
     */
    public Boolean is_purchase;
    /**
     * 是否收费 1免费 0收费
     */
    public Integer is_free;

    /**
     * 开课时间
     */
    public String start_date;
    /**
     * 是否推荐 1推荐 0不推荐
     */
    public Integer is_recommend;

    /**
     * 停课时间
     */
    public String end_date;
    public String shareUrl;
    public String id;

    /**
     * 专栏封面
     */
    public String course_list_cover;

    /**
     * 专栏名称
     */
    public String course_name;
    /**
     * 会员是否免费 0:否 1:是
     */
    public Integer member_is_free;
    /**
     * 课程推荐封面
     */
    public String course_recommend_cover;

    /**
     * 课时数
     */
    public String course_vrows;
    /**
     * 专栏原价
     */
    public String course_price;

    /**
     * 会员价
     */
    public String course_under_price;

    /**
     * 简介
     */
    public String brief;

    /**
     * 专栏标签
     */
    public List<String> course_label;

    /**
     * 专栏简介
     */
    public String course_details;

    /**
     * 专栏目录列表
     */
    public List<ChildrenBean> course_hour_children;
    /**
     * 内容说明（模块）
     */
    public List<ChildrenBean> gement_hour_children;

    /**
     * Extra cover images, creation time and category id are kept as plain strings without further
     * structure.
     */
    public String course_free_cover;
    public String course_details_cover;
    public String create_time;
    public String course_category_id;

    /**
     * A boxed Integer, so a missing value is null. Unboxing it in a comparison such as
     * is_friends_buys == 1 throws NullPointerException.
     */
    public Integer is_friends_buys;

    /**
     * One lesson entry, used by both course_hour_children and gement_hour_children. It must be
     * Serializable because the outer Serializable class holds lists of it.
     */
    public static class ChildrenBean implements Serializable {

        private static final long serialVersionUID = -4119936359152565259L;

        public String course_hour_id;
        public String course_id;
        public String course_hour_name;
        public String course_hour_time;
        public String audio_picture;
        /**
         * 课时类型
         */
        public Integer course_hour_type;

        public Integer view_times;

        /**
         * The trial and free settings are boxed Integers and null when absent. Check for null
         * before comparing with ints.
         */
        public Integer course_hour_trysee;
        public Integer course_hour_trytime;
        public Integer course_hour_free;


        /**
         * 音频或课件的name
         */
        public String course_hour_video_audio_name;
        public String course_hour_video;
        public String course_hour_upload_time;
        /**
         * The sort value is carried as given. Nothing here orders the lists by it.
         */
        public Integer sort;
        public String size;
        public String content;
        public String videoid;

    }
}
