/*
 * Wraps one page of ReaderCommentList messages with total and pages counts and the clockTotal
 * target; accessors store and return fields as given.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * A page of reading-club messages. clockTotal is the number of check-in days needed for the
 * certificate.
 */
public class ReaderCommentResult {

    private int total;
    private int pages;
    private int clockTotal;
    /**
     * list is null, not empty, when never set.
     */
    private List<ReaderCommentList> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getClockTotal() {
        return clockTotal;
    }

    public void setClockTotal(int clockTotal) {
        this.clockTotal = clockTotal;
    }

    public List<ReaderCommentList> getList() {
        return list;
    }

    public void setList(List<ReaderCommentList> list) {
        this.list = list;
    }
}
