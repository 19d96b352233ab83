/*
 * Holds one page of KillList rows with its total and pages counts; each getter and setter reads or
 * writes one field without any check.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class KillListResult {
    private int total;
    private int pages;
    private List<KillList> list;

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

    public List<KillList> getList() {
        return list;
    }

    public void setList(List<KillList> list) {
        this.list = list;
    }
}
