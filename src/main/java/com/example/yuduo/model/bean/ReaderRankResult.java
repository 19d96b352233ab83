/*
 * Pairs the ranked club's info with its ranked members in one reply object. ReadingInfo and
 * RankItem are nested static classes, so each can be built without an outer instance. All
 * accessors only read and write fields.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * Check-in ranking of a reading club (reading/commentRank): the club and its ranked members.
 */
public class ReaderRankResult {

    private ReadingInfo readingInfo;
    /**
     * list is kept in the order it was received; nothing here sorts it by rank or count.
     */
    private List<RankItem> list;

    public ReadingInfo getReadingInfo() {
        return readingInfo;
    }

    public void setReadingInfo(ReadingInfo readingInfo) {
        this.readingInfo = readingInfo;
    }

    public List<RankItem> getList() {
        return list;
    }

    public void setList(List<RankItem> list) {
        this.list = list;
    }

    /**
     * The ranked reading club.
     */
    public static class ReadingInfo {

        private String title;
        private String list_cover;
        /**
         * listen_times is an int count and reads 0 if absent.
         */
        private int listen_times;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getList_cover() {
            return list_cover;
        }

        public void setList_cover(String list_cover) {
            this.list_cover = list_cover;
        }

        public int getListen_times() {
            return listen_times;
        }

        public void setListen_times(int listen_times) {
            this.listen_times = listen_times;
        }
    }

    /**
     * One member with rank and number of check-ins.
     */
    public static class RankItem {

        /**
         * rank is stored as sent and is not derived from the item's position or from count, so
         * ranks need not match list indexes.
         */
        private int rank;
        private String user_nickname;
        private String user_avatar;
        /**
         * count is the member's number of check-ins as an int; equal counts are not resolved here.
         */
        private int count;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
