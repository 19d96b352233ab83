/*
 * Describes one chapter entry with private fields and plain accessors that store and return values
 * unchanged. It holds video, audio, tuwen and live titles side by side and does not say which one
 * applies. It implements Serializable without a serialVersionUID, so Java derives one from the
 * class shape, and adding or removing fields changes that value.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;

public class ReaderChapterList implements Serializable {
    private int id;
    private String title;
    /**
     * A String here, unlike the int teacher_id in LiveListBean, so comparing the two needs a
     * conversion.
     */
    private String teacher_id;
    private String list_cover;
    private String live_id;
    private String push_url;
    private String play_url;
    private String video_title;
    private String audio_title;
    private String tuwen_title;
    private String live_title;

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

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

    public String getList_cover() {
        return list_cover;
    }

    public void setList_cover(String list_cover) {
        this.list_cover = list_cover;
    }

    public String getTuwen_title() {
        return tuwen_title;
    }

    public void setTuwen_title(String tuwen_title) {
        this.tuwen_title = tuwen_title;
    }

    public String getAudio_title() {
        return audio_title;
    }

    public void setAudio_title(String audio_title) {
        this.audio_title = audio_title;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }
}
