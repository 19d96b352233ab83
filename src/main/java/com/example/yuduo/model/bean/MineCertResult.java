/*
 * Wraps a list of MineCertBean entries in one public field, which is null until filled.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class MineCertResult {
    public List<MineCertBean> list;
}
