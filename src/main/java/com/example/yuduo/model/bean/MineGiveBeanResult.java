/*
 * Wraps a list of MineGiveBean entries in one public field, which is null until filled.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class MineGiveBeanResult {
    public List<MineGiveBean> list;
}
