/*
 * Holds one consumption-log entry, with the money amount kept as a String.
 */
package com.example.yuduo.model.bean;

public class MineUmptionLogsBean {

    public int id;
    public int user_id;
    public String name;
    public int type;
    public int purch_type;
    public String money;
    public String purchase_time;
}
