/*
 * Holds one audio item as public fields. audio_duration is an int and audio_size is a String, so
 * the size needs parsing before any arithmetic.
 */
package com.example.yuduo.model.bean;

public class Mp3Bean {
    public String id;
    public String title;
    public String audio_url;
    public String audio_size;
    public int audio_duration;
    public String content;
    public int type;//类型
    public String thumb;
    public String view_times;//浏览总数

    public int course_hour_free;//课程免费
    public int course_hour_type;
    public int course_hour_trysee;//是否试看
}
