/*
 * Reacts to one JPush broadcast action and ignores all others; the work is parsing, posting and
 * possibly launching, in that order.
 */
package com.draratra.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.draratra.app.ActivityStackManager;
import com.draratra.app.bean.PushBean;

import org.greenrobot.eventbus.EventBus;

/**
 * When the user opens a push notification, its extras (a JSON object) become a sticky
 * PushBean.DetailBean, which MainActivity turns into the screen the push points at. When
 * MainActivity is not running, the app is started from its launcher activity, as a tapped
 * notification does, and MainActivity takes the event when it comes up.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action returns at once without reading extras.
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        // fastjson returns null for absent extras, so a notification without extras posts nothing
        // and launches nothing.
        PushBean.DetailBean bean = JSON.parseObject(extras, PushBean.DetailBean.class);
        if (bean != null) {
            // Posted sticky before any launch, so the event is still held when a subscriber
            // registers later and asks for sticky events.
            EventBus.getDefault().postSticky(bean);
            if (!ActivityStackManager.getInstance().isEnabled()) {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                // The receiver's context is not an Activity, so starting one from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
