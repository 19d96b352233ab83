/*
 * Holds a single TingShuChapterDetail in the field detail, with a getter and a setter and no other
 * state.
 */
package com.example.yuduo.model.bean;

/**
 * 听书章节详情
 */
public class TingShuChapterDetailResult {

    private TingShuChapterDetail detail;

    public TingShuChapterDetail getDetail() {
        return detail;
    }

    public void setDetail(TingShuChapterDetail detail) {
        this.detail = detail;
    }

}
