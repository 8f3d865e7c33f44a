/*
 * Subclasses Glide's RequestBuilder so that a chain started from GlideRequests keeps the
 * GlideRequest type through load, listener, thumbnail and transition calls. placeholder, error,
 * dontAnimate and crossFade replace the builder's requestOptions field and return this. Each first
 * makes sure that field holds a GlideOptions, so the GlideOptions named methods can be called on
 * it.
 */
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
 * The transition and clone overrides forward to named methods returning GlideRequest; the
 * other named methods override directly. All of them call super directly. Each cast holds only when super returns a GlideRequest.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    // 以下覆盖方法转发到返回GlideRequest的方法

    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions) {
        // The raw RequestBuilder signature is overridden here, so a call through a RequestBuilder
        // reference also ends in super.transition.
        return transitionOptions(transitionOptions);
    }

    /**
     * clone routes to cloneRequest, so the result is whatever super.clone() returns, cast to
     * GlideRequest.
     */
    @Override
    public RequestBuilder clone() {
        return cloneRequest();
    }

    /**
     * Package-private, so builders are created from inside com.draratra.app, as GlideRequests.as
     * does.
     */
    GlideRequest(Glide glide, RequestManager requestManager,
                         Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * 设置占位图
     *
     * @param placeholder 占位符
     * @return GlideRequest
     */
    public GlideRequest<TranscodeType> placeholder(int placeholder) {
        // If getMutableOptions() already returns GlideOptions, its placeholderResource result
        // is stored in requestOptions. Otherwise requestOptions is first copied into a fresh
        // GlideOptions through apply. Either way requestOptions holds a GlideOptions
        // afterwards.
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).placeholderResource(placeholder);
        } else {
            // The plain options are copied into a new GlideOptions through apply and the
            // placeholder is set on that copy; the old options object is not changed, only
            // replaced in the field.
            requestOptions = new GlideOptions().apply(requestOptions).placeholderResource(placeholder);
        }
        // The builder itself is changed and returned, so the rest of the chain keeps working on
        // the same object.
        return this;
    }

    /**
     * 加载错误时展示
     *
     * @param resId 图片资源id
     * @return GlideRequest
     */
    public GlideRequest<TranscodeType> error(int resId) {
        // Uses the same wrapping rule as placeholder, calling errorResource instead.
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).errorResource(resId);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).errorResource(resId);
        }
        return this;
    }

    public GlideRequest<TranscodeType> dontAnimate() {
        // Same wrapping rule as placeholder.
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).dontAnimate();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).dontAnimate();
        }
        return this;
    }

    /**
     * 应用centerCrop
     *
     * @return GlideRequest
     */
    public GlideRequest<TranscodeType> crossFade() {
        // Applies centerCrop only, with the same wrapping rule as placeholder. No transition
        // options are set here.
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).centerCrop();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    /**
     * apply新的请求参数
     *
     * @param requestOptions 请求操作集合
     * @return GlideRequest
     */
    public GlideRequest<TranscodeType> apply(RequestOptions requestOptions) {
        // The options go through RequestBuilder.apply, and the result is cast back so the chain
        // keeps GlideRequest.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * 过渡
     *
     * @param transitionOptions 过渡选项
     * @return GlideRequest
     */
    public GlideRequest<TranscodeType> transitionOptions(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * 设置监听
     *
     * @param requestListener 请求监听器
     * @return GlideRequest
     */
    public GlideRequest<TranscodeType> listener(
            RequestListener<TranscodeType> requestListener) {
        // In Glide, listener replaces any listeners set earlier, while addListener keeps them and
        // adds one more.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * 添加监听
     *
     * @param requestListener 请求监听器
     * @return GlideRequest
     */
    public GlideRequest<TranscodeType> addListener(
            RequestListener<TranscodeType> requestListener) {
        // This forwards to super.addListener, while listener forwards to super.listener. The two
        // are separate paths and are not interchangeable.
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * 缩略图加载
     *
     * @param sizeMultiplier 尺寸系数
     * @return GlideRequest
     */
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Starts a thumbnail load of the same source at a fraction of the full size; for example,
        // 0.25 asks for a quarter. Glide requires the value to be between 0 and 1.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * object实体加载
     *
     * @param object 加载实体
     * @return GlideRequest
     */
    public GlideRequest<TranscodeType> load(Object object) {
        // load only records the model; nothing is fetched until the request is started, for
        // example by into.
        return (GlideRequest<TranscodeType>) super.load(object);
    }

    /**
     * String加载
     *
     * @param string 加载实体
     * @return GlideRequest
     */
    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    /**
     * 文件加载
     *
     * @param file 加载实体
     * @return GlideRequest
     */
    public GlideRequest<TranscodeType> load(File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * clone
     *
     * @return GlideRequest
     */
    public GlideRequest<TranscodeType> cloneRequest() {
        // The copy can be changed and started without affecting this builder.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
