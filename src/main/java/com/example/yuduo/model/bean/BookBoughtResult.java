/*
 * One page of bought items: list holds the page's rows, total the overall item count and pages the
 * page count.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class BookBoughtResult {
    private int total;
    private int pages;
    private List<BookBought> list;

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
     * Null if the list was absent, so check before iterating.
     */
    public List<BookBought> getList() {
        return list;
    }

    public void setList(List<BookBought> list) {
        this.list = list;
    }
}
