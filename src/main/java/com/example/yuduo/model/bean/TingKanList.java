/*
 * Wraps a single list of TingKanBean items behind a getter and is marked Serializable.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 听刊年月列表
 */
public class TingKanList implements Serializable {


    private List<TingKanBean> list;

    public List<TingKanBean> getList() {
        return list;
    }
}
