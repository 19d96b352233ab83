/*
 * Groups one audio book's data: a Detail block, a chapter list, a comment list and a share URL,
 * each stored as set and returned as is. The outer class is not Serializable but both nested
 * classes are, so Detail and ChapterList objects can be serialized on their own while the whole
 * result cannot. Lists are returned directly, not copied, so a change a caller makes to one is
 * seen by every other holder of this object; a list that was never set stays null.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An audio book (听书) with its chapters and comments (listen/listenDetail).
 */
public class TingShuDetail {

    private Detail detail;
    /**
     * Null until setChapterList runs; callers that index it, for example get(0) for the first
     * chapter, must check for both null and an empty list.
     */
    private List<ChapterList> chapterList;
    /**
     * Same element type as TingShuRecommendDetail's commentList, so code that renders comments can
     * take either list.
     */
    private List<CommentList> commentList;
    private String shareUrl;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public List<ChapterList> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ChapterList> chapterList) {
        this.chapterList = chapterList;
    }

    public List<CommentList> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentList> commentList) {
        this.commentList = commentList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * The book. The is_* flags are 1 for yes; vrows is the view count; content is HTML.
     */
    public static class Detail implements Serializable {

        /**
         * Fixed at 1L so that Java serialization keeps reading Detail objects across compatible
         * field changes; changing the value makes earlier serialized forms fail with
         * InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        private String title;
        private String brief;
        private String content;
        private String thumb;
        private String detail_cover;
        /**
         * price and under_price are Strings, so comparing or adding them needs parsing first;
         * nothing here checks that they hold numbers.
         */
        private String price;
        private String under_price;
        /**
         * The is_* ints start at 0, so a Detail whose flags were never set behaves as if every
         * flag were off.
         */
        private int is_buy;
        private int is_free;
        private int member_is_free;
        private int is_friends_buys;
        private int is_collection;
        /**
         * vrows is an int; a count above Integer.MAX_VALUE cannot be held.
         */
        private int vrows;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getDetail_cover() {
            return detail_cover;
        }

        public void setDetail_cover(String detail_cover) {
            this.detail_cover = detail_cover;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnder_price() {
            return under_price;
        }

        public void setUnder_price(String under_price) {
            this.under_price = under_price;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public int getMember_is_free() {
            return member_is_free;
        }

        public void setMember_is_free(int member_is_free) {
            this.member_is_free = member_is_free;
        }

        public int getIs_friends_buys() {
            return is_friends_buys;
        }

        public void setIs_friends_buys(int is_friends_buys) {
            this.is_friends_buys = is_friends_buys;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public int getVrows() {
            return vrows;
        }

        public void setVrows(int vrows) {
            this.vrows = vrows;
        }
    }

    /**
     * One chapter. is_free 1 = free, is_trail 1 = free trial; audio_duration in seconds.
     * Travels in a Bundle, so it is Serializable.
     */
    public static class ChapterList implements Serializable {

        /**
         * Keeps ChapterList's serialized form stable when fields are added or removed compatibly,
         * so an item written with one shape of this class can still be read back.
         */
        private static final long serialVersionUID = 1L;

        /**
         * id is stored apart from the item's position in chapterList, so the list index and the id
         * need not match.
         */
        private int id;
        private String title;
        private String content;
        private String createtime;
        private String audio_thumb;
        private String audio_url;
        private String audio_size;
        /**
         * Seconds as a double, for example 125.5 for 2 min 5.5 s; converting to milliseconds for a
         * player means multiplying by 1000, giving 125500.
         */
        private double audio_duration;
        /**
         * is_free and is_trail are separate ints, both 0 until set, so a chapter can carry either,
         * both or neither; nothing here combines them.
         */
        private int is_free;
        private int is_trail;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getAudio_thumb() {
            return audio_thumb;
        }

        public void setAudio_thumb(String audio_thumb) {
            this.audio_thumb = audio_thumb;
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

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public int getIs_trail() {
            return is_trail;
        }

        public void setIs_trail(int is_trail) {
            this.is_trail = is_trail;
        }
    }
}
