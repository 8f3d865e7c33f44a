/*
 * Plain holder pairing two public strings, refresh and type, both set by the constructor.
 */
package com.aliyun.apsara.alivclittlevideo;

public class VideoRefreshEvent {
    public String refresh;
    public String type;

    public VideoRefreshEvent(String refresh, String type) {
        this.refresh = refresh;
        this.type = type;
    }
}
