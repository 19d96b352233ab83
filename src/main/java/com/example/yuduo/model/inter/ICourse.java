package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.CourseImpl;

public interface ICourse {
    CourseImpl courseList(String id, String screen);

    CourseImpl courseDetail(String userId, String courseId);

    /**
     * Takes loginToken before mActivityId; both are strings, so the compiler does not check their
     * order.
     */
    CourseImpl activityDetails(String userId, String loginToken, String mActivityId);

    CourseImpl like(String user_id, String content_id);

    CourseImpl dislike(String user_id, String content_id);
}
