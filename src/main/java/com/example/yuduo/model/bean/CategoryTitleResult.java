/*
 * Wraps a list of CategoryTitleList entries held in a field named categoryList. There is only a
 * getter, and the list is null until filled.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryTitleResult implements Serializable {

    private List<CategoryTitleList> categoryList;

    public List<CategoryTitleList> getCategoryList() {
        return categoryList;
    }

}
