package com.draratra.app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * One-letter overrides forward to named methods returning AppRequestBuilder, and those call super
 * directly. Each cast holds only when super returns an AppRequestBuilder.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    // 以下覆盖方法转发到返回AppRequestBuilder的方法

    @Override
    public RequestBuilder a(float sizeMultiplier) {
        return thumbnail(sizeMultiplier);
    }

    @Override
    public RequestBuilder a(TransitionOptions transitionOptions) {
        return transitionOptions(transitionOptions);
    }

    @Override
    public RequestBuilder a(RequestListener requestListener) {
        return listener(requestListener);
    }

    @Override
    public RequestBuilder a(RequestOptions requestOptions) {
        return apply(requestOptions);
    }

    @Override
    public RequestBuilder a(File file) {
        return load(file);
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
    public RequestBuilder b() {
        return cloneRequest();
    }

    @Override
    public RequestBuilder b(RequestListener requestListener) {
        return addListener(requestListener);
    }

    /**
     * clone routes to cloneRequest, so the result is whatever super.b() returns, cast to
     * AppRequestBuilder.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneRequest();
    }

    /**
     * Package-private, so builders are created from inside com.draratra.app, as AppRequestManager.as
     * does.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager,
                         Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * 设置占位图
     *
     * @param placeholder 占位符
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> placeholder(int placeholder) {
        // If a() already returns AppRequestOptions, its placeholderResource result is stored in b.
        // Otherwise b is first copied into a fresh AppRequestOptions through apply. Either way b
        // holds an AppRequestOptions afterwards.
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).placeholderResource(placeholder);
        } else {
            b = new AppRequestOptions().apply(b).placeholderResource(placeholder);
        }
        return this;
    }

    /**
     * 加载错误时展示
     *
     * @param resId 图片资源id
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> error(int resId) {
        // Uses the same wrapping rule as placeholder, calling errorResource instead.
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).errorResource(resId);
        } else {
            b = new AppRequestOptions().apply(b).errorResource(resId);
        }
        return this;
    }

    /**
     * 应用centerCrop
     *
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> crossFade() {
        // Applies centerCrop only, with the same wrapping rule as placeholder. No transition
        // options are set here.
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).centerCrop();
        } else {
            b = new AppRequestOptions().apply(b).centerCrop();
        }
        return this;
    }

    /**
     * apply新的请求参数
     *
     * @param requestOptions 请求操作集合
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    /**
     * 过渡
     *
     * @param transitionOptions 过渡选项
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> transitionOptions(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.a(transitionOptions);
    }

    /**
     * 设置监听
     *
     * @param requestListener 请求监听器
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> listener(
            RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.a(requestListener);
    }

    /**
     * 添加监听
     *
     * @param requestListener 请求监听器
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> addListener(
            RequestListener<TranscodeType> requestListener) {
        // This forwards to super.b, while listener forwards to super.a. The two are separate paths
        // and are not interchangeable.
        return (AppRequestBuilder<TranscodeType>) super.b(requestListener);
    }

    /**
     * 缩略图加载
     *
     * @param sizeMultiplier 尺寸系数
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    /**
     * object实体加载
     *
     * @param object 加载实体
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> load(Object object) {
        return (AppRequestBuilder<TranscodeType>) super.a(object);
    }

    /**
     * String加载
     *
     * @param string 加载实体
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> load(String string) {
        return (AppRequestBuilder<TranscodeType>) super.a(string);
    }

    /**
     * 文件加载
     *
     * @param file 加载实体
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> load(File file) {
        return (AppRequestBuilder<TranscodeType>) super.a(file);
    }

    /**
     * clone
     *
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> cloneRequest() {
        return (AppRequestBuilder<TranscodeType>) super.b();
    }
}
