package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.RadioImpl;

public interface IRadio {
    RadioImpl radioList(String user_id, String keyword,String page);

    RadioImpl radioDetail(String id, String user_id);

    RadioImpl radioFavorite(String id, String user_id);

    RadioImpl radioComment(String id, String content, String user_id);

    /**
     * Takes id, user_id and page, while radioComment takes id, content and user_id.
     */
    RadioImpl radioCommentList(String id, String user_id,String page);
}
