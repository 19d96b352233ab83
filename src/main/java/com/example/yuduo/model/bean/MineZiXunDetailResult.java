/*
 * Despite its name, list holds a single MineZiXunDetailBean, not a List.
 */
package com.example.yuduo.model.bean;

public class MineZiXunDetailResult {
    public MineZiXunDetailBean list;
}
