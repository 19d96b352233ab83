/*
 * Declares operations returning a TingKanImpl; every parameter is a String, so argument order is
 * checked only by hand.
 */
package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.TingKanImpl;

public interface ITingKan {
    TingKanImpl categoryList();

    TingKanImpl list(String year, String categoryId);

    TingKanImpl content(String id);

    TingKanImpl commentList(String id, String page, String user_id);

    TingKanImpl moreComment(String id, String page, String user_id);

    /**
     * order and yearOrder start with type and take no user id.
     */
    TingKanImpl order(String type, String id, String buyFriend, String year);

    /**
     * Same arguments as order, with extra inserted before year.
     */
    TingKanImpl yearOrder(String type, String id, String buyFriend, String extra, String year);

    TingKanImpl chapter(String id, String user_id);

    TingKanImpl chapterComment(String id, String content, String user_id);

    TingKanImpl tingKanComment(String id, String content, String user_id);

    /**
     * collect and disCollect take uid first; the comment methods put user_id last.
     */
    TingKanImpl collect(String uid, String id);

    TingKanImpl disCollect(String uid, String id);
}
