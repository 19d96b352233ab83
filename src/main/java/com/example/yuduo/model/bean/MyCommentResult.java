/*
 * Wraps a list of MyCommentBean entries in one public field, which is null until filled.
 */
package com.example.yuduo.model.bean;

import java.util.List;

public class MyCommentResult {
    public List<MyCommentBean> list;
}
