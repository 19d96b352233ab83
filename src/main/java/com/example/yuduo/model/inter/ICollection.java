package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.CollectionImpl;

/**
 * Every parameter is a String, so passing userId and pid in the wrong order still compiles.
 */
public interface ICollection {
    CollectionImpl categoryList();

    CollectionImpl list(String userId, String topId);

    CollectionImpl detail(String userId);

    CollectionImpl like(String userId, String pid);

    CollectionImpl dislike(String userId, String pid);

    CollectionImpl order(String userId, String skuId, String num, String addressId);

    CollectionImpl submitComment(String userId, String skuId, String content);
}
