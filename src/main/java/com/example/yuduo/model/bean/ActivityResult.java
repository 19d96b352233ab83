/*
 * Wraps a public, possibly null list of ActivityListBean2 entries as one page of activity results.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class ActivityResult {

    public List<ActivityListBean2> list;


}
