/*
 * Plain holder for one location string, passed to the constructor and left public.
 */
package com.aliyun.apsara.alivclittlevideo;

/**
 * 获取上传视频选中的位置
 */
public class VideoLocationEvent {
    public String selectLocation;

    public VideoLocationEvent(String selectLocation) {
        this.selectLocation = selectLocation;
    }
}
