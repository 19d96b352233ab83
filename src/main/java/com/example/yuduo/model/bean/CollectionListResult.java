/*
 * One page of collections: list holds this page's rows, total the overall count and pages the
 * number of pages.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class CollectionListResult {
    private int total;
    private int pages;
    private List<CollectionList> list;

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

    /**
     * Null when the list was absent.
     */
    public List<CollectionList> getList() {
        return list;
    }

    public void setList(List<CollectionList> list) {
        this.list = list;
    }
}
