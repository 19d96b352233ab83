/*
 * One page of GroupList rows plus total and pages, the same shape as GoodBookList with a different
 * row type; list stays null until set.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class GroupListResult {
    private int total;
    private int pages;
    private List<GroupList> list;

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

    public List<GroupList> getList() {
        return list;
    }

    public void setList(List<GroupList> list) {
        this.list = list;
    }
}
