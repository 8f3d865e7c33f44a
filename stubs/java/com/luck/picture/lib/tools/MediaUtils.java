// Stand-in for PictureSelector 2.x (JitPack era, not the served v2.7.3 API): tools.MediaUtils.
package com.luck.picture.lib.tools;

public class MediaUtils {

    /** A picture more than three times as tall as wide. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > 0 && height > width * 3;
    }
}
