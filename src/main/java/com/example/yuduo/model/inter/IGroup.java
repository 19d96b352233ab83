/*
 * Declares six operations, each returning a GroupImpl; every argument is a String.
 */
package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.GroupImpl;

public interface IGroup {
    GroupImpl categoryList();

    GroupImpl list(String category_id, String page);

    GroupImpl detail(String id,String category_id);

    /**
     * user_id comes first and category_id last.
     */
    GroupImpl launch(String user_id,String goods_id,String category_id);

    GroupImpl join(String user_id,String group_id);

    GroupImpl order(String user_id);

}
