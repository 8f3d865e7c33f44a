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
 * Each inherited one-letter method is overridden to forward to a named method that returns
 * AppRequestOptions. Each named method calls the super version directly. The named methods must
 * keep calling super, not this, or the override and the named method would call each other
 * forever.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    // 以下覆盖方法转发到返回AppRequestOptions的方法

    @Override
    public RequestOptions a() {
        return cloneOptions();
    }

    @Override
    public RequestOptions a(float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestOptions a(int placeholder) {
        return placeholderResource(placeholder);
    }

    @Override
    public RequestOptions a(int width, int height) {
        return override(width, height);
    }

    @Override
    public RequestOptions a(Drawable placeholder) {
        return placeholder(placeholder);
    }

    @Override
    public RequestOptions a(Priority priority) {
        return priority(priority);
    }

    @Override
    public RequestOptions a(Option option, Object value) {
        // This raw override takes any Object as the value, so on this path the value is not
        // checked against the Option's type parameter at compile time.
        return set(option, value);
    }

    @Override
    public RequestOptions a(DownsampleStrategy strategy) {
        return downsample(strategy);
    }

    @Override
    public RequestOptions a(RequestOptions other) {
        return apply(other);
    }

    @Override
    public RequestOptions b(int errorId) {
        return errorResource(errorId);
    }

    @Override
    public RequestOptions b(Key key) {
        return signature(key);
    }

    @Override
    public RequestOptions b(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions b(Transformation transformation) {
        // The raw override accepts any Transformation, while transform declares
        // Transformation<Bitmap>. On this path the element type passes unchecked.
        return transform(transformation);
    }

    @Override
    public RequestOptions b(Class clazz) {
        // The raw Class parameter is passed to decode unchanged.
        return decode(clazz);
    }

    @Override
    public RequestOptions b(boolean skipMemoryCache) {
        return skipMemoryCache(skipMemoryCache);
    }

    @Override
    public RequestOptions c(boolean useAnimationPool) {
        return useAnimationPool(useAnimationPool);
    }

    /**
     * clone routes to cloneOptions, so callers get whatever super.a() returns, cast to
     * AppRequestOptions. A checked CloneNotSupportedException cannot come from this path.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneOptions();
    }

    @Override
    public RequestOptions d() {
        return optionalCenterCrop();
    }

    @Override
    public RequestOptions e() {
        return centerCrop();
    }

    @Override
    public RequestOptions f() {
        return fitCenter();
    }

    @Override
    public RequestOptions g() {
        return centerInside();
    }

    @Override
    public RequestOptions h() {
        return circleCrop();
    }

    @Override
    public RequestOptions i() {
        return dontAnimate();
    }

    @Override
    public RequestOptions j() {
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
        return (AppRequestOptions) super.a(sizeMultiplier);
    }

    /**
     * 是否跳过内存缓存
     *
     * @return this
     */
    public final AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestOptions) super.b(skipMemoryCache);
    }

    /**
     * 设置磁盘缓存策略
     *
     * @param strategy {@link DiskCacheStrategy}
     * @return this
     */
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.b(strategy);
    }

    /**
     * 加载优先级
     *
     * @param priority {@link Priority}
     * @return this
     */
    public final AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.a(priority);
    }

    /**
     * 加载图片过程中停留一副图片
     *
     * @param placeholder drawable
     * @return this
     */
    public final AppRequestOptions placeholder(Drawable placeholder) {
        return (AppRequestOptions) super.a(placeholder);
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
        return (AppRequestOptions) super.a(placeholder);
    }

    /**
     * 加载失败后的图片
     *
     * @param errorId resId
     * @return this
     */
    public final AppRequestOptions errorResource(int errorId) {
        return (AppRequestOptions) super.b(errorId);
    }

    /**
     * 是否使用动画池
     *
     * @return this
     */
    public final AppRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (AppRequestOptions) super.c(useAnimationPool);
    }

    /**
     * 覆盖结果大小
     *
     * @return this
     */
    public final AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.a(width, height);
    }

    /**
     * 设置signature
     *
     * @return this
     */
    public final AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.b(key);
    }

    /**
     * clone
     *
     * @return 新的AppRequestOptions
     */
    public final AppRequestOptions cloneOptions() {
        return (AppRequestOptions) super.a();
    }

    /**
     * 设置一些属性参数
     *
     * @param option {@link Option}
     * @param <T>    对应{@link Option}中的泛型
     * @return this
     */
    public final <T> AppRequestOptions set(Option<T> option, T value) {
        // The generic signature ties value to the Option's type for callers of set. The raw
        // override above does not keep that tie.
        return (AppRequestOptions) super.a(option, value);
    }

    /**
     * 设置解码类型
     *
     * @return this
     */
    public final AppRequestOptions decode(Class<?> clazz) {
        return (AppRequestOptions) super.b(clazz);
    }

    /**
     * 设置降采样策略
     *
     * @param strategy {@link DownsampleStrategy}
     * @return this
     */
    public final AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    /**
     * 设置可选择的居中范围
     *
     * @return this
     */
    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.d();
    }

    /**
     * 覆盖居中范围
     *
     * @return this
     */
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.e();
    }

    /**
     * 设置居中范围为fitCenter
     *
     * @return this
     */
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.f();
    }

    /**
     * 设置居中范围为centerInside
     *
     * @return this
     */
    public final AppRequestOptions centerInside() {
        return (AppRequestOptions) super.g();
    }

    /**
     * 设置居中范围为circleCrop
     *
     * @return this
     */
    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.h();
    }

    /**
     * 转换
     *
     * @param transformation {@link Transformation}
     * @return this
     */
    public final AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.b(transformation);
    }

    /**
     * 更新请求参数
     *
     * @return this
     */
    public final AppRequestOptions apply(RequestOptions other) {
        // The other options are forwarded unchanged to super.a.
        return (AppRequestOptions) super.a(other);
    }

    /**
     * 直接展现
     *
     * @return this
     */
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.i();
    }

    /**
     * 默认居中裁剪转换
     *
     * @return this
     */
    public final AppRequestOptions defaultCenterCrop() {
        return (AppRequestOptions) super.j();
    }
}
