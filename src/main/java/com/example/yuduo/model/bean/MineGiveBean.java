/*
 * Holds one gift record as public fields; ids are ints while times and codes are Strings.
 */
package com.example.yuduo.model.bean;

public class MineGiveBean {
    public int course_id;
    public String name;
    public String picture;
    public String give_away;
    public int status;
    public String order_id;
    public int type;
    public String give_time;
    public String code;
}
