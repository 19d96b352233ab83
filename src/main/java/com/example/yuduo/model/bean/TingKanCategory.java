/*
 * Holds a list of year strings and a list of CategoryTitleList entries, exposed through getters
 * only and marked Serializable.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 听刊分类
 */
public class TingKanCategory implements Serializable {

    private List<String> yearList;
    private List<CategoryTitleList> categoryList;

    public List<String> getYearList() {
        return yearList;
    }

    public List<CategoryTitleList> getCategoryList() {
        return categoryList;
    }
}
