/*
 * Holds the same CategoryTitleList entries as CategoryTitleResult under the field name list,
 * exposed through the same getter name.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryTitleResult2 implements Serializable {

    private List<CategoryTitleList> list;

    public List<CategoryTitleList> getCategoryList() {
        return list;
    }

}
