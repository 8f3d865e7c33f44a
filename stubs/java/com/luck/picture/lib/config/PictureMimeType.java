// Stand-in for PictureSelector 2.x (JitPack era, not the served v2.7.3 API):
// config.PictureMimeType.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
