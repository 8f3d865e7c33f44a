package com.draratra.app.net.bean;

/**
 * Data of CommentServer.pcommentList; nothing reads it.
 */
public class CommentDetailBean {
}
