/*
 * Wraps a list of TingShuCategory items with a plain getter and setter; unlike the TingKan beans,
 * it is not Serializable.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * 听书列表
 */
public class TingShuCategoryList {

    private List<TingShuCategory> list;

    public List<TingShuCategory> getList() {
        return list;
    }

    public void setList(List<TingShuCategory> list) {
        this.list = list;
    }
}
