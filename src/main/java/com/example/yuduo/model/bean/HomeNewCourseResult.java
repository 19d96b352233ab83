/*
 * Wraps a public, possibly null list of HomeNewCourseBean entries.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class HomeNewCourseResult {
    public List<HomeNewCourseBean> list;

}
