/*
 * Wraps a list of MineCost records in one public field, which is null until filled.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class MineCostResult {
    public List<MineCost> list;
}
