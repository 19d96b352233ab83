/*
 * Holds a video chapter's title, brief, media address and notes with last_chapter and the club's
 * chapter list, behind plain getters and setters.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * Video form of a reading-club chapter (readingChapterDetail, detail_type 3) with the club's
 * chapter list. points is HTML.
 */
public class ReaderVideoResult {

    private String title;
    /**
     * brief stands where the audio form carries thumb, size and duration.
     */
    private String brief;
    private String url;
    private String points;
    private int last_chapter;
    /**
     * chapterList uses the same element type as ReaderAudioResult and is null when absent.
     */
    private List<ReaderChapterList> chapterList;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
