/*
 * Holds one home-page hot column with public fields. is_free and member_is_free are primitive
 * ints, so a missing value reads 0. The names, counts, prices, ids and covers are strings.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;

public class HomeHotColumnBean implements Serializable {
    private static final long serialVersionUID = -7539553197755690008L;

    public int is_free;
    public int member_is_free;
    public String course_name;
    public String class_hour;
    public String brief;
    public String course_vrows;
    public String course_price;
    public String course_under_price;
    public String course_id;
    public String course_free_cover;
    public String course_list_cover;
    public String gement_id;
}
