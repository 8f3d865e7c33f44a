package com.draratra.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * One-letter overrides forward to named methods returning AppRequestBuilder. Those casts hold only
 * when the super method returns an AppRequestBuilder.
 */
public class AppRequestManager extends RequestManager {

    // 以下覆盖方法转发到返回AppRequestBuilder的方法

    @Override
    public RequestBuilder a(Class resourceClass) {
        return as(resourceClass);
    }

    @Override
    public RequestBuilder a(Object object) {
        return load(object);
    }

    @Override
    public RequestBuilder a(String string) {
        return load(string);
    }

    @Override
    public RequestBuilder c() {
        return asBitmap();
    }

    @Override
    public RequestBuilder d() {
        return asGif();
    }

    @Override
    public RequestBuilder e() {
        return asDrawable();
    }

    @Override
    public RequestBuilder f() {
        return asFile();
    }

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
        // Builds the builder directly from fields a and b, with this as the manager, without going
        // through super.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    /**
     * 转为bitmap
     *
     * @return AppRequestBuilder<Bitmap>
     */
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.c();
    }

    /**
     * 转为gif
     *
     * @return AppRequestBuilder<GifDrawable>
     */
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.d();
    }

    /**
     * 转为drawable
     *
     * @return AppRequestBuilder<Drawable>
     */
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.e();
    }

    /**
     * 加载string
     *
     * @param string 加载实体
     * @return AppRequestBuilder<Drawable>
     */
    public AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>) super.a(string);
    }

    /**
     * 加载数据
     *
     * @param object 加载实体
     * @return AppRequestBuilder<Drawable>
     */
    public AppRequestBuilder<Drawable> load(Object object) {
        return (AppRequestBuilder<Drawable>) super.a(object);
    }

    /**
     * 转换为File
     *
     * @return AppRequestBuilder<File>
     */
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.f();
    }

    /**
     * 设置请求参数，非AppRequestOptions时先转换为AppRequestOptions
     *
     * @param requestOptions 请求操作集合
     */
    @Override
    protected void a(RequestOptions requestOptions) {
        // Options that are not already AppRequestOptions are copied into a new AppRequestOptions
        // through apply. As a result super.a here is only ever given AppRequestOptions.
        if (requestOptions instanceof AppRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new AppRequestOptions().apply(requestOptions));
        }
    }
}
