/*
 * Declares the activity calls (categories, lists, details, online and offline sign-up, comments,
 * orders and favorites), each returning an ActivityImpl. Every parameter, ids and counts included,
 * is a String, so callers convert numbers themselves; the interface fixes no call order.
 */
package com.example.yuduo.model.inter;

import com.example.yuduo.model.impl.ActivityImpl;

public interface IActivity {
    ActivityImpl activityCategory();

    ActivityImpl activityLists(String activity_start_date, String activity_end_date, String category_id);

    ActivityImpl activityDetails(String activity_id);

    /**
     * The two sign-up calls differ in shape: online takes brief and data, while offline takes
     * babyinfo instead; both share the remaining fields.
     */
    ActivityImpl activitySignupOnline(String user_id, String activity_id, String name, String mobile, String brief, String data, String purch_type, String address, String baby_name, String participate_unit, String school, String participate_num);

    ActivityImpl activitySignupUnder(String user_id, String activity_id, String name, String mobile, String purch_type, String address, String babyinfo, String baby_name, String participate_unit, String school, String participate_num);

    ActivityImpl activityComment(String user_id, String activity_id, String content);

    ActivityImpl activityCommentList(String activity_id, String page);

    ActivityImpl generateOrder(String id, String user_id, String purch_type);

    ActivityImpl addCollect(String user_id, String content_id);

    ActivityImpl cancelCollect(String user_id, String content_id);
}
