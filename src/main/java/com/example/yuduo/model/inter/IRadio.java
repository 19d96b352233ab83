package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.RadioImpl;

public interface IRadio {
    RadioImpl radioList(String userId, String categoryId,String page);

    RadioImpl radioDetail(String userId, String id);

    RadioImpl radioFavorite(String userId, String id);

    RadioImpl radioComment(String userId, String articleId, String content);

    /**
     * Takes categoryId and articleId, while radioComment takes articleId and content.
     */
    RadioImpl radioCommentList(String userId, String categoryId,String articleId);
}
