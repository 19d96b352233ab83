package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.BookImpl;

/**
 * All arguments are strings, page numbers included, and every call returns a BookImpl.
 */
public interface IBook {
    BookImpl homeBrowseList(String userId);

    BookImpl categoryList();

    BookImpl browseList(String userId, String id, String page);

    BookImpl studyHistory(String orderId, String page, String pageSize);

    BookImpl purchaseLog(String orderId, String page, String pageSize);
}
