/*
 * Declares operations returning a TingShuImpl; every parameter is a String, and the five methods
 * that take a page take it last.
 */
package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.TingShuImpl;

public interface ITingShu {
    /**
     * publishList, hotBookList and goodsBookList take only page.
     */
    TingShuImpl publishList(String page);

    TingShuImpl hotBookList(String page);

    /**
     * listenListForPublishID and listenListForCategoryID both take an id before page.
     */
    TingShuImpl listenListForPublishID(String id, String page);

    TingShuImpl goodsBookList(String page);

    TingShuImpl goodBookDetail(String id);

    /**
     * user_id comes last here, as in commentListen.
     */
    TingShuImpl commentGoodBook(String id, String content, String user_id);

    /**
     * goodBookFavorite and listenFavorite share one shape: uid, an item id, then a string named s.
     */
    TingShuImpl goodBookFavorite(String uid, String book_id, String s);

    /**
     * Takes listen_id, where goodBookFavorite takes book_id.
     */
    TingShuImpl generateOrder(String user_id, String token, String listen_id, String buyFriend);

    TingShuImpl homeListenList();

    TingShuImpl listenCategoryList();

    TingShuImpl listenListForCategoryID(String id, String page);

    TingShuImpl listenDetail(String id);

    TingShuImpl listenFavorite(String uid, String listen_id, String s);

    TingShuImpl commentListen(String id, String content, String user_id);

    /**
     * Takes an id as its only argument.
     */
    TingShuImpl listenChapterDetail(String id);


}
