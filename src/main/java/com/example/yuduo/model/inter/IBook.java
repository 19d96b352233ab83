/*
 * Declares five operations that take String arguments and each return a BookImpl.
 */
package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.BookImpl;

public interface IBook {
    BookImpl homeBrowseList(String userId);

    BookImpl categoryList();

    BookImpl browseList(String user_id, String page, String category_id);

    BookImpl studyHistory(String user_id, String page, String category_id);

    /**
     * year is a string, not a number.
     */
    BookImpl purchaseLog(String user_id, String page, String year);
}
