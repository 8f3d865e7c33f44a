// Stand-in for the Aliyun video demo's DownloaderManager (module source not here). It would
// download the demo's music and effect resources, which no screen here uses.
package com.aliyun.downloader;

import android.content.Context;

public class DownloaderManager {

    private static final DownloaderManager instance = new DownloaderManager();

    public static DownloaderManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }
}
