package com.draratra.app.ui.publish.present;

import android.com.codbking.utils.LogUtil;

public class PublishTravelsPresent {

    private static final String TAG = "PublishTravelsPresent";

    /**
     * This only writes a log line.
     */
    public void print(){
        LogUtil.i(TAG,"print");
    }
}
