// Stand-in for PictureSelector 2.x (JitPack era, not the served v2.7.3 API):
// widget.longimage.ImageViewState, where a SubsamplingScaleImageView starts: the source point
// to centre on (pulled back so no gap shows at an edge). The view always starts at its minimum
// scale, unrotated, so the scale and orientation given here are not kept.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {

    private final PointF center;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.center = center;
    }

    PointF getCenter() {
        return center;
    }
}
