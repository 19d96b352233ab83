package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.MineImpl2;

public interface IMine2 {
    MineImpl2 userCollectionList(String userId, String articleId);

    MineImpl2 userComment(String userId, String id);

    MineImpl2 userActivity(String userId, String page, String pageSize);

    MineImpl2 myOrder(String userId,String page,String pageSize,String articleId);

    MineImpl2 userDownload(String userId, String downloadType, String articleId, String page);

    /**
     * Needs who alongside sex, unlike IMine's mineUpDateSex, which takes only userId and sex.
     */
    MineImpl2 updateBabySex(String userId, String who, String sex);

}
