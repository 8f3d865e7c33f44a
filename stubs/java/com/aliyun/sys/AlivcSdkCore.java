// Stand-in for the Aliyun short-video SDK's AlivcSdkCore (the SDK is not here). There is no
// native core to register or to log.
package com.aliyun.sys;

import android.content.Context;

public class AlivcSdkCore {

    public enum AlivcLogLevel {
        AlivcLogDebug
    }

    public static void register(Context context) {
    }

    public static void setLogLevel(AlivcLogLevel level) {
    }
}
