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
 * The transition and clone overrides forward to named methods returning AppRequestBuilder; the
 * other named methods override directly. All of them call super directly. Each cast holds only when super returns an AppRequestBuilder.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    // 以下覆盖方法转发到返回AppRequestBuilder的方法

    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions) {
        return transitionOptions(transitionOptions);
    }

    /**
     * clone routes to cloneRequest, so the result is whatever super.clone() returns, cast to
     * AppRequestBuilder.
     */
    @Override
    public RequestBuilder clone() {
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
        // If getMutableOptions() already returns AppRequestOptions, its placeholderResource result
        // is stored in requestOptions. Otherwise requestOptions is first copied into a fresh
        // AppRequestOptions through apply. Either way requestOptions holds an AppRequestOptions
        // afterwards.
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).placeholderResource(placeholder);
        } else {
            requestOptions = new AppRequestOptions().apply(requestOptions).placeholderResource(placeholder);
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
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).errorResource(resId);
        } else {
            requestOptions = new AppRequestOptions().apply(requestOptions).errorResource(resId);
        }
        return this;
    }

    public AppRequestBuilder<TranscodeType> dontAnimate() {
        // Same wrapping rule as placeholder.
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).dontAnimate();
        } else {
            requestOptions = new AppRequestOptions().apply(requestOptions).dontAnimate();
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
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).centerCrop();
        } else {
            requestOptions = new AppRequestOptions().apply(requestOptions).centerCrop();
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
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * 过渡
     *
     * @param transitionOptions 过渡选项
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> transitionOptions(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * 设置监听
     *
     * @param requestListener 请求监听器
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> listener(
            RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * 添加监听
     *
     * @param requestListener 请求监听器
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> addListener(
            RequestListener<TranscodeType> requestListener) {
        // This forwards to super.addListener, while listener forwards to super.listener. The two
        // are separate paths and are not interchangeable.
        return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * 缩略图加载
     *
     * @param sizeMultiplier 尺寸系数
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * object实体加载
     *
     * @param object 加载实体
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> load(Object object) {
        return (AppRequestBuilder<TranscodeType>) super.load(object);
    }

    /**
     * String加载
     *
     * @param string 加载实体
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> load(String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    /**
     * 文件加载
     *
     * @param file 加载实体
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> load(File file) {
        return (AppRequestBuilder<TranscodeType>) super.load(file);
    }

    /**
     * clone
     *
     * @return AppRequestBuilder
     */
    public AppRequestBuilder<TranscodeType> cloneRequest() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }
}
