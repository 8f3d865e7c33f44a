/*
 * Plain holder whose one public video-list string is assigned directly after construction.
 */
package com.aliyun.apsara.alivclittlevideo;

public class LittleVideoRefreshEvent {
    public String videoList;
}
