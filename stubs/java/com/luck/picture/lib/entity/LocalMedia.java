// Stand-in for PictureSelector 2.x (JitPack era, not the served v2.7.3 API): entity.LocalMedia,
// one picked file, and the compressed copy when the picker made one.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Serializable here, whereas the library's LocalMedia is Parcelable.
 */
public class LocalMedia implements Serializable {

    private final String path;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    /** Records the compressed copy, which marks the item as compressed. */
    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        this.compressed = true;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
