/*
 * A RequestManager whose request-starting methods hand back GlideRequest. as builds the builder
 * itself. Glide's asBitmap, asGif, asDrawable, asFile and load all go through as, so virtual
 * dispatch lets them reach the override here, and that is why their casts hold. setRequestOptions
 * makes sure the options stored by the manager are a GlideOptions, which GlideRequest's option
 * methods expect.
 */
package com.draratra.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * The overrides return GlideRequest. Those casts hold only when the super method returns an
 * GlideRequest.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle,
                                RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * 泛型解析
     *
     * @param resourceClass 加载实体
     * @return GlideRequest
     */
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builds the builder directly from fields glide and context, with this as the manager,
        // without going through super.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * 转为bitmap
     *
     * @return GlideRequest<Bitmap>
     */
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * 转为gif
     *
     * @return GlideRequest<GifDrawable>
     */
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    /**
     * 转为drawable
     *
     * @return GlideRequest<Drawable>
     */
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * 加载string
     *
     * @param string 加载实体
     * @return GlideRequest<Drawable>
     */
    public GlideRequest<Drawable> load(String string) {
        // In Glide, load(String) and load(Object) start from asDrawable, so the builder they
        // return is typed Drawable.
        return (GlideRequest<Drawable>) super.load(string);
    }

    /**
     * 加载数据
     *
     * @param object 加载实体
     * @return GlideRequest<Drawable>
     */
    public GlideRequest<Drawable> load(Object object) {
        return (GlideRequest<Drawable>) super.load(object);
    }

    /**
     * 转换为File
     *
     * @return GlideRequest<File>
     */
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * 设置请求参数，非GlideOptions时先转换为GlideOptions
     *
     * @param requestOptions 请求操作集合
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options that are not already GlideOptions are copied into a new GlideOptions
        // through apply. As a result super.setRequestOptions here is only ever given
        // GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // In this branch the caller's object itself is never passed to super, only a new
            // GlideOptions filled from it.
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
