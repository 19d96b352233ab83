package com.example.yuduo.model.bean;

/**
 * Newest app version (androidUpdateTips). v_number is the version code as text; v_upgrade 1 =
 * upgrade advised.
 */
public class UpdateVerBean {

    private String v_number;
    private int v_upgrade;

    public String getV_number() {
        return v_number;
    }

    public void setV_number(String v_number) {
        this.v_number = v_number;
    }

    public int getV_upgrade() {
        return v_upgrade;
    }

    public void setV_upgrade(int v_upgrade) {
        this.v_upgrade = v_upgrade;
    }
}
