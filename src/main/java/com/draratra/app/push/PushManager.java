/*
 * Process-wide singleton that turns a PushMessage into at most one JPush alias call. send checks
 * the enabled flag first, then the type picks setting or deleting, and a set alias is also written
 * to shared preferences.
 */
package com.draratra.app.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.draratra.app.utils.SharedPrefsUtils;

/**
 * Hands alias changes to JPush, so pushes can be addressed to the signed-in user.
 */
public class PushManager {

    /**
     * Sets the alias to PushMessage.alias.
     */
    public static final int TYPE_SET_ALIAS = 2;
    /**
     * Removes the alias.
     */
    public static final int TYPE_DELETE_ALIAS = 3;

    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static final PushManager instance = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * sequence tells JPush's answers apart. A message that is not enabled is not sent. The alias
     * set is kept as "SAVE_USER_ALIAS", so the same alias is not sent again.
     */
    public void send(Context context, int sequence, PushMessage message) {
        if (!message.enabled) {
            return;
        }
        // Types other than TYPE_SET_ALIAS and TYPE_DELETE_ALIAS fall through both branches and do
        // nothing.
        if (message.type == TYPE_SET_ALIAS) {
            JPushInterface.setAlias(context, sequence, message.alias);
            // Saved right after the call, without waiting for JPush's answer for this sequence.
            SharedPrefsUtils.put(context, "SAVE_USER_ALIAS", message.alias);
        } else if (message.type == TYPE_DELETE_ALIAS) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public static class PushMessage {
        public int type;
        public String alias;
        public boolean enabled;
    }
}
