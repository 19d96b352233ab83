/*
 * One banner: its own id, the picture to show, and a course_type and course_id pair that says
 * which content it leads to.
 */
package com.example.yuduo.model.bean;

public class BannerBean {
    private int id;
    /**
     * Kind of content the banner opens (ActivityUtils.bannerDetailJump); 1 is a course.
     */
    private int course_type;
    private int course_id;
    private String picture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    /**
     * Only meaningful together with course_type; when course_type is 1, this is a course id.
     */
    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
