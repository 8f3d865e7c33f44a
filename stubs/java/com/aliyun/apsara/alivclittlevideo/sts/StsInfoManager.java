// Stand-in for the Aliyun little-video demo module's StsInfoManager (module source not here).
package com.aliyun.apsara.alivclittlevideo.sts;

/**
 * Keeps the authorization the app sets. The STS token service it would ask with it is not here,
 * so a refresh always fails.
 */
public class StsInfoManager {

    private static final StsInfoManager instance = new StsInfoManager();

    private String authorization;

    private StsInfoManager() {
    }

    public static StsInfoManager getInstance() {
        return instance;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void refreshStsToken(OnStsResultListener listener) {
        listener.onFail();
    }
}
