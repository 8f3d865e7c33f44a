/*
 * Presenter whose only behaviour is logging the word print under its class tag.
 */
package com.draratra.app.ui.publish.present;

import android.com.codbking.util.LogUtils;

public class PublishTravelsPresent {

    private static final String TAG = "PublishTravelsPresent";

    public void print(){
        LogUtils.logObjects(TAG,"print");
    }
}
