/*
 * Generic boolean check on a value plus a view-and-drawable accessor.
 */
package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface f<R> {

  interface a {
    View b();

    Drawable a();

    void b(Drawable drawable);
  }

  boolean a(R current, a adapter);
}
