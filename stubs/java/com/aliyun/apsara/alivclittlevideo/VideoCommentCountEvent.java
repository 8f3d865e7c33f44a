// Stand-in for the Aliyun little-video demo module's VideoCommentCountEvent (module source not
// here).
package com.aliyun.apsara.alivclittlevideo;

/**
 * The new comment total of the video at a position of the video list.
 */
public class VideoCommentCountEvent {
    public int count;
    public int position;

    public VideoCommentCountEvent(int count, int position) {
        this.count = count;
        this.position = position;
    }
}
