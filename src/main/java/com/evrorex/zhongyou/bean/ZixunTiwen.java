package com.evrorex.zhongyou.bean;

/**
 * A comment sent to member/more/comment.asp?; its reply is read by hand, so no member is read.
 */
public class ZixunTiwen {
}
