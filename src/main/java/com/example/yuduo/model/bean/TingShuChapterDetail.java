/*
 * Flat holder for one audio-book chapter: six String fields, each with a getter that returns it
 * unchanged and a setter that replaces it, with no validation. Unlike TingShuDetail.ChapterList,
 * audio_duration here is a String rather than a double, so code that moves values between the two
 * has to convert them.
 */
package com.example.yuduo.model.bean;

/**
 * One audio-book chapter (listenChapterDetail, under "detail" of TingShuChapterDetailResult).
 * content is HTML; size and duration are passed to the player as text.
 */
public class TingShuChapterDetail {

    private String title;
    private String content;
    /**
     * The image field is named audio_thumb here, while TingKanChapterDetail.Chapter calls its
     * image thumb.
     */
    private String audio_thumb;
    private String audio_url;
    private String audio_size;
    private String audio_duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAudio_thumb() {
        return audio_thumb;
    }

    public void setAudio_thumb(String audio_thumb) {
        this.audio_thumb = audio_thumb;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getAudio_size() {
        return audio_size;
    }

    public void setAudio_size(String audio_size) {
        this.audio_size = audio_size;
    }

    public String getAudio_duration() {
        return audio_duration;
    }

    public void setAudio_duration(String audio_duration) {
        this.audio_duration = audio_duration;
    }
}
