/*
 * Wraps a private list of MineRedeemLogsBean entries; the getter returns the stored list itself,
 * not a copy.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class MineRedeemLogsResult {

    private List<MineRedeemLogsBean> list;

    public List<MineRedeemLogsBean> getList() {
        return list;
    }

    public void setList(List<MineRedeemLogsBean> list) {
        this.list = list;
    }
}
