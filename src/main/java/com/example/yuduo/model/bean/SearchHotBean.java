package com.example.yuduo.model.bean;

/**
 * One hot search keyword (hotSearchLists).
 */
public class SearchHotBean {

    public String keys;
}
