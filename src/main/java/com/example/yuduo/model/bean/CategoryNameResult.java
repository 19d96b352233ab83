/*
 * Wraps a private list of CategoryNameList entries. The field is named list but is read through
 * getCategoryList.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryNameResult implements Serializable {
    private List<CategoryNameList> list;

    public List<CategoryNameList> getCategoryList() {
        return list;
    }

}
