/*
 * The whole {code, msg, data} answer of the e-book list; code and msg come with data, whose pages,
 * total and list give one page of e-books.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * The whole server answer of ElectronImpl.list (its callback passes the raw body): {code, msg, data}.
 */
public class ElectronListResult {
    private int code;
    private String msg;
    private Data data;

    /**
     * Unset reads as 0; this class fixes no value for success.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Null when the answer has no data, so check before reading pages or list.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int pages;
        private int total;
        private List<ElectronList> list;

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

        /**
         * Null when the list key was absent.
         */
        public List<ElectronList> getList() {
            return list;
        }

        public void setList(List<ElectronList> list) {
            this.list = list;
        }
    }
}
