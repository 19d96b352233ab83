package com.example.yuduo.bus;

import com.example.yuduo.model.bean.StudyHistoryResult;

/**
 * The general EventBus message between screens. code says what happened; the other fields carry
 * whatever that code needs (a text, an index or sort choice, a category, a search result, a sex).
 */
public class MyEvent {
    private int code;
    private String info;
    private int index;
    private String category_id;
    private StudyHistoryResult searchBean;
    private int sex;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public StudyHistoryResult getSearchBean() {
        return searchBean;
    }

    public void setSearchBean(StudyHistoryResult searchBean) {
        this.searchBean = searchBean;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
