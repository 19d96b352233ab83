/*
 * One e-book's detail: flags for bought and VIP, a share link, the Electron record, its chapters
 * and its comments. The flags are of mixed types: booleans for is_bought, is_vip and is_free, ints
 * for vip_free and is_favorite, and nullable Integers for buy_friend and the free window, so each
 * needs its own kind of test.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * Detail of an e-book. is_bought, is_vip and electron.is_free are JSON booleans.
 */
public class ElectronDetail {
    /**
     * A missing JSON key leaves it false, the same as not bought.
     */
    private boolean is_bought;
    private boolean is_vip;
    private String shareUrl;
    private Electron electron;
    /**
     * Null when absent; each entry gives a chapter's id, title, abstract and is_trail flag.
     */
    private List<ElectronChapterList> chapter_list;
    private List<CommentList> comment_list;

    public boolean getIs_bought() {
        return is_bought;
    }

    public void setIs_bought(boolean is_bought) {
        this.is_bought = is_bought;
    }

    public boolean getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * Null when the answer has no share link, so a share action must check it first.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Electron getElectron() {
        return electron;
    }

    public void setElectron(Electron electron) {
        this.electron = electron;
    }

    public List<ElectronChapterList> getChapter_list() {
        return chapter_list;
    }

    public void setChapter_list(List<ElectronChapterList> chapter_list) {
        this.chapter_list = chapter_list;
    }

    public List<CommentList> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentList> comment_list) {
        this.comment_list = comment_list;
    }

    public static class Electron {
        private String title;
        private String brief;
        private String thumb;
        private String content;
        private String price;
        private String origin_price;
        /**
         * A boolean here, while CollectionDetailResult.Collection.is_free is an int.
         */
        private boolean is_free;
        /**
         * 1 when VIP members read for free.
         */
        private int vip_free;
        /**
         * 1 when it can be bought as a gift.
         */
        private Integer buy_friend;
        /**
         * Integer, so null when absent; unboxing it into an int throws NullPointerException, so
         * test for null first.
         */
        private Integer free_start;
        private Integer free_end;
        /**
         * A plain int, unlike the Integer fields above, so an absent value reads as 0.
         */
        private int is_favorite;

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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public boolean getIs_free() {
            return is_free;
        }

        public void setIs_free(boolean is_free) {
            this.is_free = is_free;
        }

        /**
         * 0 when absent, which is not the 1 that marks free reading for VIP members.
         */
        public int getVip_free() {
            return vip_free;
        }

        public void setVip_free(int vip_free) {
            this.vip_free = vip_free;
        }

        /**
         * May return null; comparing buy_friend == 1 unboxes it and throws NullPointerException on
         * null, so check for null first.
         */
        public Integer getBuy_friend() {
            return buy_friend;
        }

        public void setBuy_friend(Integer buy_friend) {
            this.buy_friend = buy_friend;
        }

        /**
         * Each end of the free window may be null on its own, so each needs its own null check.
         */
        public Integer getFree_start() {
            return free_start;
        }

        public void setFree_start(Integer free_start) {
            this.free_start = free_start;
        }

        public Integer getFree_end() {
            return free_end;
        }

        public void setFree_end(Integer free_end) {
            this.free_end = free_end;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }
    }
}
