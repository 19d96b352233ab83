package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.FindImpl;

public interface IFind {
    FindImpl find();

    FindImpl activityLists(String keyword, String page, String pageSize);

    FindImpl activityDetails(String topicId, String userId);

    FindImpl hotSearchLists();

    FindImpl historySearchLists(String userId);

    /**
     * Takes a keyId, whereas deleteAllKeys takes a userId; both are plain strings.
     */
    FindImpl deleteNoAllKeys(String keyId);

    FindImpl deleteAllKeys(String userId);
}
