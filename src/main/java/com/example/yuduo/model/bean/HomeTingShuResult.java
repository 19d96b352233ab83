/*
 * Holds the audiobook home as a list of categories, each a HomeTingShuItem with its category_id,
 * its name and its own list of HomeTingShuChildItem books. Both levels keep their list null until
 * set.
 */
package com.example.yuduo.model.bean;

import java.util.List;

/**
 * Audiobook home: one entry per category with its books.
 */
public class HomeTingShuResult {
    private List<HomeTingShuItem> list;

    public List<HomeTingShuItem> getList() {
        return list;
    }

    public void setList(List<HomeTingShuItem> list) {
        this.list = list;
    }

    /**
     * Its list field has the same name as the outer class's list but holds books, not categories.
     */
    public static class HomeTingShuItem {
        private int category_id;
        private String name;
        private List<HomeTingShuChildItem> list;

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<HomeTingShuChildItem> getList() {
            return list;
        }

        public void setList(List<HomeTingShuChildItem> list) {
            this.list = list;
        }
    }
}
