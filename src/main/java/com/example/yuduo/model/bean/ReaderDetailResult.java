/*
 * Bundles a reader detail object, its chapter list, comment and chapter counts, a purchase flag
 * and a share link. Serializing it also serializes detail and every ReaderChapterList, which is
 * why both of those types implement Serializable. shareUrl and is_buy have only getters, so no
 * code in this class assigns them.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

public class ReaderDetailResult implements Serializable {

    private Detail detail;

    /**
     * Accessed through getReaderChapterList and setReaderChapterList, whose names differ from the
     * field name chapterList.
     */
    private List<ReaderChapterList> chapterList;

    private int comment_count;

    private int chapter_count;

    /**
     * An int flag, so callers compare it against numbers rather than true or false.
     */
    private int is_buy;
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public List<ReaderChapterList> getReaderChapterList() {
        return chapterList;
    }

    public void setReaderChapterList(List<ReaderChapterList> chapterList) {
        this.chapterList = chapterList;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    /**
     * Nested Serializable type; without Serializable here, serializing a ReaderDetailResult that
     * holds a Detail would fail with NotSerializableException.
     */
    public static class Detail implements Serializable {

        private int id;

        private String title;

        /**
         * Price is a String, while is_free and member_is_free are int flags kept separately from
         * it.
         */
        private String price;

        private String list_cover;

        private String brief;

        private int is_free;

        private int member_is_free;

        private int listen_times;

        private String content;

        private String certificate;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getList_cover() {
            return list_cover;
        }

        public void setList_cover(String list_cover) {
            this.list_cover = list_cover;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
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

        public int getListen_times() {
            return listen_times;
        }

        public void setListen_times(int listen_times) {
            this.listen_times = listen_times;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }
    }
}
