/*
 * Holds one public invite code string field, null until assigned.
 */
package com.draratra.app.bean.my;

public class InviteCodeEvent {
    public String inviteCode;
}
