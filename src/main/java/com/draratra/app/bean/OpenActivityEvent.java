/*
 * Carries post id, share id and type strings plus an isHomestay int.
 */
package com.draratra.app.bean;

/**
 * 描述：打开活动详情
 */

public class OpenActivityEvent {
    public String postId;
    public String shareId;
    public String type;

    public int isHomestay;
}
