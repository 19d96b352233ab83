package com.example.yuduo.model.bean;

/**
 * The home pop-up advert.
 */
public class IndexAdvertisementBean {
    public String picture;
    /**
     * What a tap opens: 1 course, 2 column, 4 offline activity, 5 live lesson.
     */
    public int type;
    public int course_id;
}
