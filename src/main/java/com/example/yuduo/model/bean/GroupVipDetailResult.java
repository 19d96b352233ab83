/*
 * Wraps the VIP card detail in a single Detail object, which is null until setDetail is called, so
 * callers reach every field through getDetail first.
 */
package com.example.yuduo.model.bean;

/**
 * Detail of a VIP card (VipImpl.vipDetail).
 */
public class GroupVipDetailResult {
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * The five text fields are null until set and is_buy is 0 until set.
     */
    public static class Detail {
        private String title;
        private String remarks;
        private String thumb;
        private String content;
        /**
         * A link kept as text; nothing here checks it.
         */
        private String shareUrl;
        /**
         * 1 when the user already owns it.
         */
        private int is_buy;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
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

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        /**
         * Returns 0 for a card never given a value, the same as not owned, since only 1 means
         * owned.
         */
        public int getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }
    }
}
