/*
 * Extends Glide's RequestOptions so that option chains keep the GlideOptions type. GlideRequest
 * and GlideRequests turn any plain RequestOptions into one with new GlideOptions().apply(...)
 * before calling these named methods. Each named method changes the options through super and
 * casts the result back, so one chain can mix these calls without losing the subtype.
 */
package com.draratra.app;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * clone, placeholder(int), error(int) and lock are overridden to forward to a named method that
 * returns GlideOptions; the other named methods override directly. Each named method calls
 * the super version directly. The named methods must keep calling super, not this, or the
 * override and the named method would call each other forever.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    // 以下覆盖方法转发到返回GlideOptions的方法

    /**
     * clone routes to cloneOptions, so callers get whatever super.clone() returns, cast to
     * GlideOptions.
     */
    @Override
    public RequestOptions clone() {
        // The override keeps RequestOptions as its return type; callers who want GlideOptions
        // without a cast can call cloneOptions.
        return cloneOptions();
    }

    @Override
    public RequestOptions placeholder(int placeholder) {
        // A call through a plain RequestOptions reference still reaches placeholderResource, so
        // the result stays a GlideOptions.
        return placeholderResource(placeholder);
    }

    @Override
    public RequestOptions error(int errorId) {
        // Works like placeholder(int): a RequestOptions-typed call ends in errorResource and
        // super.error(int).
        return errorResource(errorId);
    }

    @Override
    public RequestOptions lock() {
        // Virtual dispatch sends any lock() call on a GlideOptions here, including calls made by
        // Glide itself.
        return lockOptions();
    }

    /**
     * 设置尺寸系数
     *
     * @return this
     */
    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        // Every cast below holds only when the superclass method returns a GlideOptions; any
        // other result throws ClassCastException.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * 是否跳过内存缓存
     *
     * @return this
     */
    public final GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        // true makes loads with these options skip Glide's memory cache; disk caching is set
        // separately through diskCacheStrategy.
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * 设置磁盘缓存策略
     *
     * @param strategy {@link DiskCacheStrategy}
     * @return this
     */
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // The strategy decides which of the source data and the decoded result Glide keeps on
        // disk.
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * 加载优先级
     *
     * @param priority {@link Priority}
     * @return this
     */
    public final GlideOptions priority(Priority priority) {
        // Priority orders this load against other pending loads in Glide's queue.
        return (GlideOptions) super.priority(priority);
    }

    /**
     * 加载图片过程中停留一副图片
     *
     * @param placeholder drawable
     * @return this
     */
    public final GlideOptions placeholder(Drawable placeholder) {
        return (GlideOptions) super.placeholder(placeholder);
    }

    /**
     * 加载图片过程中停留一副图片
     *
     * @param placeholder resId
     * @return this
     */
    public final GlideOptions placeholderResource(int placeholder) {
        // Takes a resource id. Drawable placeholders go through the placeholder(Drawable) overload
        // instead, which calls a different super overload.
        return (GlideOptions) super.placeholder(placeholder);
    }

    /**
     * 加载失败后的图片
     *
     * @param errorId resId
     * @return this
     */
    public final GlideOptions errorResource(int errorId) {
        // Takes a resource id, like placeholderResource, and passes it to super.error(int).
        return (GlideOptions) super.error(errorId);
    }

    /**
     * 是否使用动画池
     *
     * @return this
     */
    public final GlideOptions useAnimationPool(boolean useAnimationPool) {
        return (GlideOptions) super.useAnimationPool(useAnimationPool);
    }

    /**
     * 覆盖结果大小
     *
     * @return this
     */
    public final GlideOptions override(int width, int height) {
        // The loaded resource is sized to this width and height in pixels instead of the target
        // view's size.
        return (GlideOptions) super.override(width, height);
    }

    /**
     * 设置signature
     *
     * @return this
     */
    public final GlideOptions signature(Key key) {
        // The key is part of the cache key, so a new key makes Glide load again instead of reusing
        // a cached result.
        return (GlideOptions) super.signature(key);
    }

    /**
     * clone
     *
     * @return 新的GlideOptions
     */
    public final GlideOptions cloneOptions() {
        // Unlike the other named methods, this returns a new object rather than this, so changing
        // the copy leaves the original untouched.
        return (GlideOptions) super.clone();
    }

    /**
     * 设置一些属性参数
     *
     * @param option {@link Option}
     * @param <T>    对应{@link Option}中的泛型
     * @return this
     */
    public final <T> GlideOptions set(Option<T> option, T value) {
        // The generic signature ties value to the Option's type for callers of set.
        return (GlideOptions) super.set(option, value);
    }

    /**
     * 设置解码类型
     *
     * @return this
     */
    public final GlideOptions decode(Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    /**
     * 设置降采样策略
     *
     * @param strategy {@link DownsampleStrategy}
     * @return this
     */
    public final GlideOptions downsample(DownsampleStrategy strategy) {
        // The strategy decides how far large images are scaled down while they are decoded.
        return (GlideOptions) super.downsample(strategy);
    }

    /**
     * 设置可选择的居中范围
     *
     * @return this
     */
    public final GlideOptions optionalCenterCrop() {
        // The optional form applies the crop only to resource types Glide can transform and does
        // not fail for others.
        return (GlideOptions) super.optionalCenterCrop();
    }

    /**
     * 覆盖居中范围
     *
     * @return this
     */
    public final GlideOptions centerCrop() {
        // centerCrop, fitCenter, centerInside and circleCrop each set the bitmap transformation,
        // so a later call replaces an earlier one on the same options.
        return (GlideOptions) super.centerCrop();
    }

    /**
     * 设置居中范围为fitCenter
     *
     * @return this
     */
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    /**
     * 设置居中范围为centerInside
     *
     * @return this
     */
    public final GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    /**
     * 设置居中范围为circleCrop
     *
     * @return this
     */
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    /**
     * 转换
     *
     * @param transformation {@link Transformation}
     * @return this
     */
    public final GlideOptions transform(Transformation<Bitmap> transformation) {
        // Takes any Transformation<Bitmap> the caller builds, rather than one of the fixed shapes
        // above.
        return (GlideOptions) super.transform(transformation);
    }

    /**
     * 更新请求参数
     *
     * @return this
     */
    public final GlideOptions apply(RequestOptions other) {
        // The other options are forwarded unchanged to super.apply.
        return (GlideOptions) super.apply(other);
    }

    /**
     * 直接展现
     *
     * @return this
     */
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * Glide's lock(): the options can no longer be changed; a later change throws.
     *
     * @return this
     */
    public final GlideOptions lockOptions() {
        return (GlideOptions) super.lock();
    }
}
