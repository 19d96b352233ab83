package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.TingKanImpl;

public interface ITingKan {
    TingKanImpl categoryList();

    TingKanImpl list(String userId, String page);

    TingKanImpl content(String id);

    TingKanImpl commentList(String userId, String id, String page);

    TingKanImpl moreComment(String userId, String id, String page);

    TingKanImpl order(String userId, String id, String type, String addressId);

    /**
     * Same leading arguments as order, with num appended last.
     */
    TingKanImpl yearOrder(String userId, String id, String type, String addressId, String num);

    TingKanImpl chapter(String userId, String id);

    /**
     * chapterComment and tingKanComment share one signature, so calling the wrong one still
     * compiles.
     */
    TingKanImpl chapterComment(String userId, String id, String content);

    TingKanImpl tingKanComment(String userId, String id, String content);

    TingKanImpl collect(String userId, String id);

    TingKanImpl disCollect(String userId, String id);
}
