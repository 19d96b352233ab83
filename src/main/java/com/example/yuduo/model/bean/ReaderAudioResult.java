/*
 * Holds one audio chapter's title, cover, media address and notes together with last_chapter and
 * the club's chapter list, all behind plain getters and setters.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * Audio form of a reading-club chapter (readingChapterDetail, detail_type 2) with the club's
 * chapter list. points is HTML; size and duration are passed on to the player as text.
 */
public class ReaderAudioResult {

    private String title;
    private String thumb;
    /**
     * url is the media address as text; nothing here checks its form.
     */
    private String url;
    private String size;
    private String duration;
    private String points;
    /**
     * last_chapter is an int that reads 0 when absent, and nothing here relates it to the entries
     * of chapterList.
     */
    private int last_chapter;
    /**
     * chapterList holds ReaderChapterList entries, the same element type as in ReaderVideoResult,
     * and is null rather than empty when the reply lacks it.
     */
    private List<ReaderChapterList> chapterList;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getLast_chapter() {
        return last_chapter;
    }

    public void setLast_chapter(int last_chapter) {
        this.last_chapter = last_chapter;
    }

    public List<ReaderChapterList> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ReaderChapterList> chapterList) {
        this.chapterList = chapterList;
    }
}
