/*
 * Holds one download entry as public fields covering ids, status flags, titles, prices and
 * counters; it implements Serializable so it can be passed as a serialized object.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;

public class MineDownLoadBean implements Serializable {

    public int id;
    public String download_time;
    public int download_type;
    public int chapter_count;
    public int status;
    public int is_download;
    public int user_id;
    public int user_download_id;
    public String name;
    public String title;
    public String url;
    public int type;
    public String price;
    public String origin_price;
    public int download_id;
    public String view_times;
    public String download_already;
    public String download_cover;
}
