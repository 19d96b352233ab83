package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.CourseImpl;

public interface ICourse {
    CourseImpl courseList(String userId, String categoryId);

    CourseImpl courseDetail(String userId, String categoryTwoId);

    /**
     * Takes topicId before categoryTwoId; both are strings, so the compiler does not check their
     * order.
     */
    CourseImpl activityDetails(String userId, String topicId, String categoryTwoId);

    CourseImpl like(String userId, String pid);

    CourseImpl dislike(String userId, String pid);
}
