package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.FindImpl;

public interface IFind {
    FindImpl find();

    FindImpl activityLists(String category_id, String activity_start_date, String activity_end_date);

    FindImpl activityDetails(String userId, String activity_id);

    FindImpl hotSearchLists();

    FindImpl historySearchLists(String only_value);

    /**
     * Takes a search_id, whereas deleteAllKeys takes an only_value; both are plain strings.
     */
    FindImpl deleteNoAllKeys(String search_id);

    FindImpl deleteAllKeys(String only_value);
}
