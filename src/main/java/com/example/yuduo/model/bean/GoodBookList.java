/*
 * One page of GoodBook rows with the paging numbers pages and total; list is null until set, and
 * nothing checks that its size agrees with total.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class GoodBookList {
    private int pages;
    private int total;
    private List<GoodBook> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GoodBook> getList() {
        return list;
    }

    public void setList(List<GoodBook> list) {
        this.list = list;
    }
}
