package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.ElectronImpl;

public interface IElectron {
    ElectronImpl categoryList();

    ElectronImpl list(String userId, String categoryId, String page);

    ElectronImpl detail(String userId,String id);

    ElectronImpl chapter(String userId,String id);

    /**
     * Four string arguments; swapping type and version still compiles, so keep the order.
     */
    ElectronImpl order(String userId,String id,String type,String version);

    ElectronImpl collect(String userId,String id);

    ElectronImpl commentList(String userId,String id,String page);

    ElectronImpl comment(String userId,String id,String content);

    ElectronImpl commentChapter(String userId, String id, String content);

    /**
     * The third argument here is chapterId, not content as in commentChapter.
     */
    ElectronImpl commentChapterList(String userId, String id, String chapterId);

}
