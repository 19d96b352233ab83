package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.GroupImpl;

public interface IGroup {
    GroupImpl categoryList();

    GroupImpl list(String userId);

    GroupImpl detail(String userId,String id);

    GroupImpl launch(String userId,String id,String num);

    GroupImpl join(String userId,String id);

    /**
     * The only call here keyed by an order number instead of a user id.
     */
    GroupImpl order(String orderNo);

}
