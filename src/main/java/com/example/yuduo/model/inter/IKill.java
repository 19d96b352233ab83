package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.KillImpl;

public interface IKill {
    KillImpl categoryList();

    KillImpl list(String userId, String seckillTimeId);

    KillImpl detail(String userId,String id);

    /**
     * buyNumber is a string, so callers convert the quantity themselves.
     */
    KillImpl launch(String userId,String id,String buyNumber);
}
