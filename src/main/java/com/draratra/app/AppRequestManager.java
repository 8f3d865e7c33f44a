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
 * The overrides return AppRequestBuilder. Those casts hold only when the super method returns an
 * AppRequestBuilder.
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle,
                                RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * 泛型解析
     *
     * @param resourceClass 加载实体
     * @return AppRequestBuilder
     */
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builds the builder directly from fields glide and context, with this as the manager,
        // without going through super.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * 转为bitmap
     *
     * @return AppRequestBuilder<Bitmap>
     */
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    /**
     * 转为gif
     *
     * @return AppRequestBuilder<GifDrawable>
     */
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * 转为drawable
     *
     * @return AppRequestBuilder<Drawable>
     */
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * 加载string
     *
     * @param string 加载实体
     * @return AppRequestBuilder<Drawable>
     */
    public AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * 加载数据
     *
     * @param object 加载实体
     * @return AppRequestBuilder<Drawable>
     */
    public AppRequestBuilder<Drawable> load(Object object) {
        return (AppRequestBuilder<Drawable>) super.load(object);
    }

    /**
     * 转换为File
     *
     * @return AppRequestBuilder<File>
     */
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    /**
     * 设置请求参数，非AppRequestOptions时先转换为AppRequestOptions
     *
     * @param requestOptions 请求操作集合
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options that are not already AppRequestOptions are copied into a new AppRequestOptions
        // through apply. As a result super.setRequestOptions here is only ever given
        // AppRequestOptions.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }
}
