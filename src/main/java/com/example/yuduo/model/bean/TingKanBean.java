/*
 * Plain mutable holder for one audio-periodical issue: each getter returns its field unchanged and
 * each setter replaces it, with no checks. VipResult.PeriodicalList extends this class, so any
 * field added here also appears on that section's items.
 */
package com.example.yuduo.model.bean;

/**
 * One audio-periodical issue (听刊) of a list: issue period of year.
 */
public class TingKanBean {

    private int id;
    private String title;
    private String thumb;
    /**
     * Both year and period are 0 until their setters run; nothing here rejects 0 or negative
     * values.
     */
    private int year;
    private int period;
    private int view_times;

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

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getView_times() {
        return view_times;
    }

    public void setView_times(int view_times) {
        this.view_times = view_times;
    }
}
