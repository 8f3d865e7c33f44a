/*
 * A SurfaceView that can be inflated from layout XML and implements the surface holder callbacks
 * with empty bodies, so as written it behaves like a plain SurfaceView.
 */
package com.draratra.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class VideoPlay extends SurfaceView implements SurfaceHolder.Callback{
    /**
     * This two-argument constructor is the one layout inflation calls.
     */
    public VideoPlay(Context context, AttributeSet attrs) {
        super(context,attrs);
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
