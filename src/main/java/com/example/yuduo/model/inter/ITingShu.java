package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.TingShuImpl;

public interface ITingShu {
    TingShuImpl publishList(String doubleTypeId);

    TingShuImpl hotBookList(String page);

    TingShuImpl listenListForPublishID(String publishId, String page);

    TingShuImpl goodsBookList(String userId);

    TingShuImpl goodBookDetail(String id);

    /**
     * userId comes last here but first in commentListen.
     */
    TingShuImpl commentGoodBook(String articleId, String content, String userId);

    TingShuImpl goodBookFavorite(String userId, String articleId, String type);

    /**
     * Takes bookId where the favorite and comment calls take articleId.
     */
    TingShuImpl generateOrder(String userId, String bookId, String payType, String addressId);

    TingShuImpl homeListenList();

    TingShuImpl listenCategoryList();

    TingShuImpl listenListForCategoryID(String categoryId, String page);

    TingShuImpl listenDetail(String id);

    TingShuImpl listenFavorite(String userId, String articleId, String type);

    TingShuImpl commentListen(String userId, String articleId, String content);

    /**
     * Takes an authorId as its only argument.
     */
    TingShuImpl listenChapterDetail(String authorId);


}
