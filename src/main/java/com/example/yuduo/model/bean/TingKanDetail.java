/*
 * Carries one periodical's detail: the Periodical record, its ChapterList entries, a comment list,
 * bought and VIP flags, and a share URL. Callers read the top level and Periodical through getters
 * only. ChapterList also has setters for its content, counts, id and audio fields, so chapters can
 * be updated in place after loading. The outer class and both nested classes implement
 * Serializable, as Java serialization needs for the object type of each non-transient field.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 听刊详情
 */
public class TingKanDetail implements Serializable {

    private Periodical periodical;
    private List<ChapterList> chapter_list;
    private List<CommentList> comment_list;
    /**
     * Exposed as isBought() and isVip(); both default to false when never assigned.
     */
    private boolean is_bought;
    private boolean is_vip;
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isVip() {
        return is_vip;
    }

    public boolean isBought() {
        return is_bought;
    }

    public Periodical getPeriodical() {
        return periodical;
    }

    public List<CommentList> getComment_list() {
        return comment_list;
    }

    public List<ChapterList> getChapter_list() {
        return chapter_list;
    }

    /**
     * One chapter row. is_free and is_trail are int flags rather than booleans. view_times and
     * comments_count are strings, unlike the int view_times in Periodical, so any numeric use
     * needs parsing first.
     */
    public static class ChapterList implements Serializable {

        private int id;
        private String title;
        private String thumb;
        private int is_free;
        private int is_trail;
        private String view_times;
        private String comments_count;
        private String audio_url;
        private String audio_size;
        /**
         * Held as a double so fractional durations survive; it is 0.0 until set.
         */
        private double audio_duration;
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public int getIs_free() {
            return is_free;
        }

        public int getIs_trail() {
            return is_trail;
        }

        public String getView_times() {
            return view_times;
        }

        public void setView_times(String view_times) {
            this.view_times = view_times;
        }

        public String getComments_count() {
            return comments_count;
        }

        public void setComments_count(String comments_count) {
            this.comments_count = comments_count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public String getAudio_size() {
            return audio_size;
        }

        public void setAudio_size(String audio_size) {
            this.audio_size = audio_size;
        }

        public double getAudio_duration() {
            return audio_duration;
        }

        public void setAudio_duration(double audio_duration) {
            this.audio_duration = audio_duration;
        }
    }

    /**
     * Periodical header. Prices (price, year_price, origin_price) are strings, and flags such as
     * is_free, vip_free and is_collection are ints; absent values stay 0 or null. origin_price is
     * the only field here with a setter.
     */
    public static class Periodical implements Serializable {

        private String brief;
        private int is_collection;
        private int period;
        private int year;
        private String title;
        private int vip_free;
        private String content;
        private String price;
        private int buy_friend;
        /**
         * free_start and free_end are read separately through their own getters; nothing in the
         * class relates the two values.
         */
        private int free_start;
        private int free_end;
        private int view_times;
        private int is_free;
        private String thumb;
        private String year_price;
        private String origin_price;

        public int getIs_collection() {
            return is_collection;
        }

        public String getBrief() {
            return brief;
        }

        public int getPeriod() {
            return period;
        }

        public int getView_times() {
            return view_times;
        }

        public int getYear() {
            return year;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getContent() {
            return content;
        }

        public int getIs_free() {
            return is_free;
        }

        public int getVip_free() {
            return vip_free;
        }

        public int getBuy_friend() {
            return buy_friend;
        }

        public int getFree_start() {
            return free_start;
        }

        public int getFree_end() {
            return free_end;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getPrice() {
            return price;
        }

        public String getYear_price() {
            return year_price;
        }
    }

}
