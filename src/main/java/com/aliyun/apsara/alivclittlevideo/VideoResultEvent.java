/*
 * Plain holder for an outcome: a success flag, a message and an optional video id.
 */
package com.aliyun.apsara.alivclittlevideo;

public class VideoResultEvent {
    public boolean isSuccess;
    public String videoId;
    public String message;

    /**
     * Leaves videoId null, for results that name no video.
     */
    public VideoResultEvent(boolean isSuccess, String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }

    public VideoResultEvent(boolean isSuccess, String videoId, String message) {
        this.isSuccess = isSuccess;
        this.videoId = videoId;
        this.message = message;
    }
}
