/*
 * Models a course-hour detail as public fields: the current entry, an optional TuWenBean and a
 * list of OtherBean entries that repeat most of the same course_hour fields. Nothing is checked or
 * converted here.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class MediaDetailBean {

    /**
     * Every top-level field is a String, including values that OtherBean holds as Integer (sort,
     * course_hour_type, trysee, trytime, free), so the same value needs parsing here but not
     * there.
     */
    public String id;
    public String course_id;
    public String course_name;
    public String course_hour_name;
    public String course_hour_time;
    public String content;
    public String course_hour_video;
    public String course_hour_video_audio_name;
    public String status;
    public String create_time;
    public String manipulate;
    public String manipulate_time;
    public String sort;
    public String tuwen_id;
    public String audio_picture;
    public String course_hour_type;
    public String course_hour_upload_time;
    public String course_hour_trysee;
    public String course_hour_trytime;
    public String course_hour_free;
    public TuWenBean tuwen;
    public List<OtherBean> other;

    public static class OtherBean {

        public String course_hour_id;
        public String audio_picture;
        /**
         * Boxed Integer fields are null when unset, and unboxing one into an int throws
         * NullPointerException.
         */
        public Integer course_hour_type;
        public String course_hour_upload_time;
        public String course_id;
        public Integer course_hour_trysee;
        public Integer course_hour_trytime;
        public Integer course_hour_free;
        public String course_hour_video;
        public String course_hour_video_audio_name;
        public String course_hour_name;
        public String course_hour_time;
        public String tuwen_id;
        public Integer sort;
        public String videoid;
    }

    public static class TuWenBean {
        /**
         * The only private field of TuWenBean, read and written through the accessors below; the
         * rest of the class is public.
         */
        private int code;
        public String title;
        public String details;
        public String try_details;
        public String creattime;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

    }
}
