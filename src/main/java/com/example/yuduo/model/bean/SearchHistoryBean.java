package com.example.yuduo.model.bean;

/**
 * One entry of the device's search history (historySearchLists).
 */
public class SearchHistoryBean {

    public String search_id;
    public String keys;
}
