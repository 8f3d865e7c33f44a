// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector, JitPack era; the
// served v2.7.3 has another API): config.PictureConfig, the constants in use.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int TYPE_IMAGE = 1;

    public static final int SINGLE = 1;

    /** Intent extra of a picker result: the chosen items as an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
