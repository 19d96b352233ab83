package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.ElectronImpl;

public interface IElectron {
    ElectronImpl categoryList();

    ElectronImpl list(String userId, String categoryId, String page);

    ElectronImpl detail(String id,String userId);

    ElectronImpl chapter(String id,String userId);

    /**
     * Four string arguments; swapping buy_friend and token still compiles, so keep the order.
     */
    ElectronImpl order(String user_id,String id,String buy_friend,String token);

    ElectronImpl collect(String id,String userId);

    ElectronImpl commentList(String id,String page,String user_id);

    ElectronImpl comment(String id,String content,String userId);

    ElectronImpl commentChapter(String id, String content, String userId);

    /**
     * The second argument here is page, not content as in commentChapter.
     */
    ElectronImpl commentChapterList(String id, String page, String user_id);

}
