/*
 * Declares six operations, each returning a MineImpl2 and taking String arguments that lead with
 * user_id.
 */
package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.MineImpl2;

public interface IMine2 {
    MineImpl2 userCollectionList(String user_id, String category_id);

    MineImpl2 userComment(String user_id, String type);

    MineImpl2 userActivity(String user_id, String activity_type, String page);

    MineImpl2 myOrder(String user_id,String order_type,String page,String pay_status);

    /**
     * Takes two type arguments, type and download_type, plus a user_download_id; swapping the two
     * types still compiles.
     */
    MineImpl2 userDownload(String user_id, String type, String download_type, String user_download_id);

    /**
     * Needs user_children_id alongside baby_sex, unlike IMine's mineUpDateSex, which takes only
     * userId and sex.
     */
    MineImpl2 updateBabySex(String user_id, String user_children_id, String baby_sex);

}
