// Stand-in for the Aliyun little-video demo module's OnStsResultListener (module source not here).
package com.aliyun.apsara.alivclittlevideo.sts;

public interface OnStsResultListener {
    void onSuccess(StsTokenInfo info);

    void onFail();
}
