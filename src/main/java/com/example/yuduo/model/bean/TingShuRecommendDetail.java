/*
 * Holds one recommended book's Detail, its comments and a share URL, with plain getters and
 * setters and no checks. Unlike TingShuDetail it has no chapter list: the single audio's url, size
 * and duration sit on Detail itself. Only the nested Detail implements Serializable, so it can be
 * serialized alone while the outer result cannot.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A recommended good book (goodBookDetail): one audio with its comments.
 */
public class TingShuRecommendDetail {

    private Detail detail;
    /**
     * Returned as the same list object, not a copy; null means no list was ever set.
     */
    private List<CommentList> commentList;
    private String shareUrl;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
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
     * The book and its audio. The is_* flags are 1 for yes; content is HTML; youzan_link is the
     * shop page of the book.
     */
    public static class Detail implements Serializable {

        /**
         * Fixed so that Detail's serialized form stays readable after compatible field changes; a
         * new value breaks reading earlier serialized Detail objects.
         */
        private static final long serialVersionUID = 1L;

        private String title;
        private String brief;
        private String content;
        /**
         * Two cover images, detail_cover and list_cover, where TingShuDetail.Detail has thumb and
         * detail_cover, so image code cannot treat the two Detail types alike.
         */
        private String detail_cover;
        private String list_cover;
        private String price;
        private String under_price;
        /**
         * The is_* ints and member_is_free are independent fields, each 0 until set; nothing here
         * derives one from another.
         */
        private int is_buy;
        private int is_free;
        private int member_is_free;
        private int is_collection;
        private String audio_url;
        private String audio_size;
        /**
         * A String here but a double in TingShuDetail.ChapterList, so shared player code must
         * convert, for example Double.parseDouble("125.5"), which throws NumberFormatException on
         * non-numeric text and NullPointerException on null.
         */
        private String audio_duration;
        /**
         * Stored as an unchecked String and null until set, so check it for null or empty before
         * opening it.
         */
        private String youzan_link;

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

        public String getDetail_cover() {
            return detail_cover;
        }

        public void setDetail_cover(String detail_cover) {
            this.detail_cover = detail_cover;
        }

        public String getList_cover() {
            return list_cover;
        }

        public void setList_cover(String list_cover) {
            this.list_cover = list_cover;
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

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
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

        public String getAudio_duration() {
            return audio_duration;
        }

        public void setAudio_duration(String audio_duration) {
            this.audio_duration = audio_duration;
        }

        public String getYouzan_link() {
            return youzan_link;
        }

        public void setYouzan_link(String youzan_link) {
            this.youzan_link = youzan_link;
        }
    }
}
