package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.CollectionImpl;

/**
 * Every parameter is a String, so passing user_id and content_id in the wrong order still compiles.
 */
public interface ICollection {
    CollectionImpl categoryList();

    CollectionImpl list(String category_id, String page);

    CollectionImpl detail(String id);

    CollectionImpl like(String user_id, String content_id);

    CollectionImpl dislike(String user_id, String content_id);

    CollectionImpl order(String user_id, String token, String id, String buy_friend);

    CollectionImpl submitComment(String id, String content, String userId);
}
