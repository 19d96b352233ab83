/*
 * Wraps a private list of BookCategoryList entries. The list has a getter but no setter and is
 * null until filled.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

public class BookCategoryResult implements Serializable {

    private List<BookCategoryList> list;

    public List<BookCategoryList> getList() {
        return list;
    }

}
