/*
 * Wraps a list of ReaderList clubs with total and pages counts; setters store values as given, and
 * list stays null until set.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * A page of reading clubs.
 */
public class ReaderListResult {

    private int total;
    private int pages;
    private List<ReaderList> list;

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

    public List<ReaderList> getList() {
        return list;
    }

    public void setList(List<ReaderList> list) {
        this.list = list;
    }
}
