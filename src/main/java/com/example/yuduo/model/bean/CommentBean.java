package com.example.yuduo.model.bean;

/**
 * A comment of a course or column (HomeImpl.allComment). It is the same comment row as
 * CommentList (avatar, nickname, time, content, service_reply), so it reuses that class.
 */
public class CommentBean extends CommentList {
}
