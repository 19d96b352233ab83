/*
 * Wraps a list of MineZiXunBean entries in one public field, which is null until filled.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class MineZiXunResult {
    public List<MineZiXunBean> list;
}
