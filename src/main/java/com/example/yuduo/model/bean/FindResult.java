/*
 * Holds the Find tab data as five lists in one object, each read through its getter and replaced
 * whole through its setter. The online and offline activity lists share the OnlineActivityList row
 * type, so a field added there appears in both. Reading clubs, live streams and consultations each
 * have their own nested row class. No method checks or copies anything: each getter returns the
 * stored list as is, so a list that was never set stays null and callers must test for that before
 * iterating.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * The Find tab: online and offline activities, reading clubs, live streams and consultations.
 */
public class FindResult {
    /**
     * Stays null until setOnlineActivityList is called; no empty-list default is created.
     */
    private List<OnlineActivityList> onlineActivityList;
    /**
     * Same item shape as the online list.
     */
    private List<OnlineActivityList> offlineActivityList;
    private List<ReadingList> readingList;
    private List<LiveList> liveList;
    private List<ManagList> managList;

    /**
     * Returns the stored reference itself, so any change a caller makes to the list is seen by
     * every other holder of this result.
     */
    public List<OnlineActivityList> getOnlineActivityList() {
        return onlineActivityList;
    }

    public void setOnlineActivityList(List<OnlineActivityList> onlineActivityList) {
        this.onlineActivityList = onlineActivityList;
    }

    public List<OnlineActivityList> getOfflineActivityList() {
        return offlineActivityList;
    }

    /**
     * Takes OnlineActivityList rows, like the online setter; nothing checks that a row's
     * activity_type fits the list it is placed in.
     */
    public void setOfflineActivityList(List<OnlineActivityList> offlineActivityList) {
        this.offlineActivityList = offlineActivityList;
    }

    public List<ReadingList> getReadingList() {
        return readingList;
    }

    public void setReadingList(List<ReadingList> readingList) {
        this.readingList = readingList;
    }

    public List<LiveList> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveList> liveList) {
        this.liveList = liveList;
    }

    public List<ManagList> getManagList() {
        return managList;
    }

    public void setManagList(List<ManagList> managList) {
        this.managList = managList;
    }

    /**
     * One activity row. Its activity_type, start and end dates and is_end have the same names as
     * the fields in GroupList, and its prices are text that nothing here parses.
     */
    public static class OnlineActivityList {
        private int id;
        private int activity_type;
        private String title;
        private String thumb;
        /**
         * Kept as a String, so the price stays as sent and any arithmetic needs a parse by the
         * caller.
         */
        private String activity_price;
        private String origin_price;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        private String activity_start_date;
        private String activity_end_date;
        /**
         * 1 when the activity has ended.
         */
        private int is_end;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(int activity_type) {
            this.activity_type = activity_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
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

        public int getIs_end() {
            return is_end;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }
    }

    /**
     * A reading club row; unlike the activity rows it has no dates or prices, only the is_free
     * flag as an int.
     */
    public static class ReadingList {
        private int id;
        private String title;
        private String thumb;
        private String brief;
        private String last_chapter;
        /**
         * An int with default 0, so a row never given a value reads 0.
         */
        private int is_free;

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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getLast_chapter() {
            return last_chapter;
        }

        public void setLast_chapter(String last_chapter) {
            this.last_chapter = last_chapter;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }
    }

    /**
     * A live stream row with no id field, so nothing in the row itself identifies the stream. Its
     * four fields hold the same data as HomeHotLiveBean's name, publicity_cover, start_date and
     * live_status, under different names.
     */
    public static class LiveList {
        private String title;
        private String thumb;
        /**
         * The start time as text; nothing here parses it or checks its format.
         */
        private String star_date;
        /**
         * 1 not started, 2 live, 3 ended.
         */
        private int live_status;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getStar_date() {
            return star_date;
        }

        public void setStar_date(String star_date) {
            this.star_date = star_date;
        }

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }
    }

    /**
     * A consultation row, keyed by manag_id rather than id. Its fields match HomeHotConsultBean,
     * except that manag_title and manag_picture are named title and thumb here.
     */
    public static class ManagList {
        private int manag_id;
        private String title;
        private String thumb;
        private String manag_time;
        /**
         * browse and thumbsup are Strings here, as in HomeHotConsultBean, so any numeric use needs
         * a parse.
         */
        private String browse;
        private String thumbsup;

        public int getManag_id() {
            return manag_id;
        }

        public void setManag_id(int manag_id) {
            this.manag_id = manag_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getManag_time() {
            return manag_time;
        }

        public void setManag_time(String manag_time) {
            this.manag_time = manag_time;
        }

        public String getBrowse() {
            return browse;
        }

        public void setBrowse(String browse) {
            this.browse = browse;
        }

        public String getThumbsup() {
            return thumbsup;
        }

        public void setThumbsup(String thumbsup) {
            this.thumbsup = thumbsup;
        }
    }
}
