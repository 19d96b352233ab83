/*
 * Wraps a list of RadioList rows with total and pages counts; the setters store values as given,
 * and list stays null until set.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * A page of radio programmes.
 */
public class RadioListResult {

    private int total;
    private int pages;
    private List<RadioList> list;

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

    public List<RadioList> getList() {
        return list;
    }

    public void setList(List<RadioList> list) {
        this.list = list;
    }
}
