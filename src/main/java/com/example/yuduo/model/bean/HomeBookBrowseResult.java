/*
 * Wraps a list of HomeBookBrowseList entries behind a getter and setter. The list is null until
 * set.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class HomeBookBrowseResult {


    private List<HomeBookBrowseList> list;

    public List<HomeBookBrowseList> getList() {
        return list;
    }

    public void setList(List<HomeBookBrowseList> list) {
        this.list = list;
    }
}
