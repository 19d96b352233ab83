package com.example.yuduo.model.bean;

/**
 * A live of the home page's hot-live section: the same thing as a LiveListBean of the live list,
 * read through getters. The title is the live's name, the start time its start_date and the
 * status its live_status (1 = not started, 2 = live, 3 = ended).
 */
public class LiveList extends LiveListBean {

    private static final long serialVersionUID = 1L;

    public String getTitle() {
        return name;
    }

    public String getDetails_cover() {
        return details_cover;
    }

    public String getStart_time() {
        return start_date;
    }

    public int getStatus() {
        return live_status;
    }

    public String getPush_url() {
        return push_url;
    }

    public int getLandscape() {
        return landscape;
    }
}
