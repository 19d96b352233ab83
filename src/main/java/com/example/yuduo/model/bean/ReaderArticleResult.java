package com.example.yuduo.model.bean;

/**
 * Article form of a reading-club chapter (readingChapterDetail, detail_type 1). points is HTML.
 */
public class ReaderArticleResult {

    private String title;
    private String points;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
