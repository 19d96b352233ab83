/*
 * Carries one live-stream record as public fields with no accessors; the fixed serialVersionUID
 * keeps serialized copies readable for as long as that number stays unchanged.
 */
package com.example.yuduo.model.bean;

import java.io.Serializable;

public class LiveListBean implements Serializable {
    private static final long serialVersionUID = 8723788189310593768L;
    public int id;
    public String name;
    public String push_url;
    public String play_url;
    public String live_id;
    public String details_cover;
    public String publicity_cover;
    public int live_status;
    public String start_date;
    public int duration;
    public int teacher_id;
    public int landscape;
    public String upper_time;
    public int upper;
}
