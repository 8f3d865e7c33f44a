/*
 * Plain holder carrying one public video id string, set by its constructor.
 */
package com.aliyun.apsara.alivclittlevideo;

public class VideoDeleteEvent {

    public String videoId;

    public VideoDeleteEvent(String videoId) {
        this.videoId = videoId;
    }
}
