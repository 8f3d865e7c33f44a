/*
 * Empty subclass of Glide's AppGlideModule that overrides no settings.
 */
package com.draratra.app;

public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
