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
 * returns AppRequestOptions; the other named methods override directly. Each named method calls
 * the super version directly. The named methods must keep calling super, not this, or the
 * override and the named method would call each other forever.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    // 以下覆盖方法转发到返回AppRequestOptions的方法

    /**
     * clone routes to cloneOptions, so callers get whatever super.clone() returns, cast to
     * AppRequestOptions.
     */
    @Override
    public RequestOptions clone() {
        return cloneOptions();
    }

    @Override
    public RequestOptions placeholder(int placeholder) {
        return placeholderResource(placeholder);
    }

    @Override
    public RequestOptions error(int errorId) {
        return errorResource(errorId);
    }

    @Override
    public RequestOptions lock() {
        return defaultCenterCrop();
    }

    /**
     * 设置尺寸系数
     *
     * @return this
     */
    public final AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Every cast below holds only when the superclass method returns an AppRequestOptions; any
        // other result throws ClassCastException.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * 是否跳过内存缓存
     *
     * @return this
     */
    public final AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * 设置磁盘缓存策略
     *
     * @param strategy {@link DiskCacheStrategy}
     * @return this
     */
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * 加载优先级
     *
     * @param priority {@link Priority}
     * @return this
     */
    public final AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    /**
     * 加载图片过程中停留一副图片
     *
     * @param placeholder drawable
     * @return this
     */
    public final AppRequestOptions placeholder(Drawable placeholder) {
        return (AppRequestOptions) super.placeholder(placeholder);
    }

    /**
     * 加载图片过程中停留一副图片
     *
     * @param placeholder resId
     * @return this
     */
    public final AppRequestOptions placeholderResource(int placeholder) {
        // Takes a resource id. Drawable placeholders go through the placeholder(Drawable) overload
        // instead, which calls a different super overload.
        return (AppRequestOptions) super.placeholder(placeholder);
    }

    /**
     * 加载失败后的图片
     *
     * @param errorId resId
     * @return this
     */
    public final AppRequestOptions errorResource(int errorId) {
        return (AppRequestOptions) super.error(errorId);
    }

    /**
     * 是否使用动画池
     *
     * @return this
     */
    public final AppRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (AppRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    /**
     * 覆盖结果大小
     *
     * @return this
     */
    public final AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    /**
     * 设置signature
     *
     * @return this
     */
    public final AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    /**
     * clone
     *
     * @return 新的AppRequestOptions
     */
    public final AppRequestOptions cloneOptions() {
        return (AppRequestOptions) super.clone();
    }

    /**
     * 设置一些属性参数
     *
     * @param option {@link Option}
     * @param <T>    对应{@link Option}中的泛型
     * @return this
     */
    public final <T> AppRequestOptions set(Option<T> option, T value) {
        // The generic signature ties value to the Option's type for callers of set.
        return (AppRequestOptions) super.set(option, value);
    }

    /**
     * 设置解码类型
     *
     * @return this
     */
    public final AppRequestOptions decode(Class<?> clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    /**
     * 设置降采样策略
     *
     * @param strategy {@link DownsampleStrategy}
     * @return this
     */
    public final AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    /**
     * 设置可选择的居中范围
     *
     * @return this
     */
    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    /**
     * 覆盖居中范围
     *
     * @return this
     */
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    /**
     * 设置居中范围为fitCenter
     *
     * @return this
     */
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    /**
     * 设置居中范围为centerInside
     *
     * @return this
     */
    public final AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    /**
     * 设置居中范围为circleCrop
     *
     * @return this
     */
    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    /**
     * 转换
     *
     * @param transformation {@link Transformation}
     * @return this
     */
    public final AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    /**
     * 更新请求参数
     *
     * @return this
     */
    public final AppRequestOptions apply(RequestOptions other) {
        // The other options are forwarded unchanged to super.apply.
        return (AppRequestOptions) super.apply(other);
    }

    /**
     * 直接展现
     *
     * @return this
     */
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    /**
     * Glide's lock(): the options can no longer be changed; a later change throws.
     *
     * @return this
     */
    public final AppRequestOptions defaultCenterCrop() {
        return (AppRequestOptions) super.lock();
    }
}
