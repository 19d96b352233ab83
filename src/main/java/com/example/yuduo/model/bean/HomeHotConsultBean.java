/*
 * Holds consultation data in public fields with no accessors, read and written directly; the same
 * data as FindResult.ManagList, where manag_title and manag_picture are named title and thumb.
 */
package com.example.yuduo.model.bean;

public class HomeHotConsultBean {
    public int manag_id;
    public String manag_title;
    public String manag_picture;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public String manag_time;
    public String browse;
    public String thumbsup;
}
