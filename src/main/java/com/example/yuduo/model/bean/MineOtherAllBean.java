package com.example.yuduo.model.bean;

/**
 * Reply of the consultation like / unlike requests (replyThumbsUp, cancelReplyThumbsUp). The
 * screen only needs the call to succeed and reads no key of it, so it holds none.
 */
public class MineOtherAllBean {
}
