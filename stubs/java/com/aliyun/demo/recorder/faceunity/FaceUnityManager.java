// Stand-in for the Aliyun video demo's FaceUnityManager (module source not here). The beauty
// filter is native code that only the recorder uses, and the recorder is a stand-in too.
package com.aliyun.demo.recorder.faceunity;

import android.app.Application;

public class FaceUnityManager {

    private static final FaceUnityManager instance = new FaceUnityManager();

    public static FaceUnityManager getInstance() {
        return instance;
    }

    public void setUp(Application application) {
    }
}
