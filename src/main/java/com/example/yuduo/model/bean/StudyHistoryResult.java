/*
 * Holds one page of StudyHistory rows with the total row count and the page count; the setters
 * store values as given, so list stays null and both ints stay 0 until set.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * A page of StudyHistory rows; also the search result (code 5 MyEvent).
 */
public class StudyHistoryResult {

    private int total;
    private int pages;
    private List<StudyHistory> list;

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

    public List<StudyHistory> getList() {
        return list;
    }

    public void setList(List<StudyHistory> list) {
        this.list = list;
    }
}
