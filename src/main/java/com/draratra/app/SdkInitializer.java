/*
 * One-shot start-up sequence run from APP.onCreate. It sets up FaceUnityManager, the
 * QupaiHttpFinal OkHttp client, the downloader, and AlivcSdkCore on API 18 and up. It then reads
 * the saved token and requests an STS token refresh. The downloader and token steps call
 * APP.getInstance(), so APP must assign its instance before calling init.
 */
package com.draratra.app;

import android.app.Application;
import android.os.Build;

import com.aliyun.apsara.alivclittlevideo.sts.OnStsResultListener;
import com.aliyun.apsara.alivclittlevideo.sts.StsInfoManager;
import com.aliyun.apsara.alivclittlevideo.sts.StsTokenInfo;
import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.demo.recorder.faceunity.FaceUnityManager;
import com.aliyun.downloader.DownloaderManager;
import com.aliyun.sys.AlivcSdkCore;

public class SdkInitializer {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static SdkInitializer instance = new SdkInitializer();

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        return instance;
    }

    public void init(Application application) {
        // 初始化美颜SDK
        FaceUnityManager.getInstance().setUp(application);
        // 初始化okhttp
        initOkHttp();
        // 初始化下载器
        initDownloader();
        // AlivcSdkCore is registered and set to debug logging only from JELLY_BEAN_MR2 (API 18)
        // up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 初始化阿里云服务
            AlivcSdkCore.register(application.getApplicationContext());
            AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogDebug);
        }
        // 初始化token
        APP.getInstance().getToken();

        // 初始化token服务
        initStsToken();
    }

    private void initOkHttp() {
        // 初始化okhttp
        QupaiHttpFinal.getInstance().initOkHttpFinal();
    }

    private void initDownloader() {
        // 初始化下载器
        DownloaderManager.getInstance().init(APP.getInstance());
    }

    private void initStsToken() {
        // 刷新STS token
        OnStsResultListener listener = new OnStsResultListener() {
            @Override
            public void onSuccess(StsTokenInfo info) {
            }

            @Override
            public void onFail() {
            }

        };
        // Runs after init's getToken call has handed the saved token to StsInfoManager as its
        // authorization; both listener callbacks ignore the result.
        StsInfoManager.getInstance().refreshStsToken(listener);
    }

}
