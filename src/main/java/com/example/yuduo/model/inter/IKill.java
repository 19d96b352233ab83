/*
 * Declares four operations that each return a KillImpl and take String arguments or none.
 */
package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.KillImpl;

public interface IKill {
    KillImpl categoryList();

    KillImpl list(String category_id, String page);

    KillImpl detail(String id,String category_id);

    KillImpl launch(String user_id,String id,String category_id);
}
