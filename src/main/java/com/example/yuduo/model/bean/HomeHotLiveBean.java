package com.example.yuduo.model.bean;

public class HomeHotLiveBean {
    public String name;
    public String publicity_cover;
    public String start_date;
    /**
     * 1 about to start, 2 in progress, 3 ended.
     */
    public int live_status;
}
