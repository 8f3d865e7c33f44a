/*
 * Binds the paragraphs of a post detail into a multi-type RecyclerView list: text, titles, images,
 * a nested list of tips and an image-source line. convert hands every item to bindParagraph, which
 * switches on the bean's paragraphType string. An image paragraph is taken from the Glide disk
 * cache, or else downloaded with up to two more tries. loadImageFile then routes the file to
 * loadNetworkImage, which plays GIFs in the ImageView, or to loadLocalImage, which shows other
 * files in the subsampling view. Each image row holds both views, and after loading only one of
 * them is visible.
 */
package com.draratra.app.ui.grass.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.glide.FileTarget;
import cc.shinichi.library.glide.ImageLoader;
import cc.shinichi.library.tool.utility.image.ImageUtil;
import cc.shinichi.library.view.helper.ImageSource;
import cc.shinichi.library.view.helper.SubsamplingScaleImageViewDragClose;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.draratra.app.R;
import com.draratra.app.net.bean.GrassPostTextBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class PostAndGoodsDetailAdapter extends BaseMultiItemQuickAdapter<GrassPostTextBean,BaseViewHolder> {
    /**
     * Used for Glide requests, the Glide cache lookup and the ImageUtil size checks, and held for
     * the adapter's lifetime.
     */
    private Context context;

    public PostAndGoodsDetailAdapter(List<GrassPostTextBean> data, Context context) {
        super(data);
        this.context = context;
        // Registers one layout per item type, and the base adapter picks the layout from the type
        // the bean reports. The view ids used by each case of bindParagraph have to exist in the
        // layout chosen for that item.
        addItemType(1, R.layout.post_detail_item);
        addItemType(2, R.layout.publish_item_title);
        addItemType(3, R.layout.publish_item_imge);
        addItemType(4, R.layout.publish_item_tips);
        addItemType(5, R.layout.post_detail_img_text);


        addItemType(0, R.layout.item_default);
    }



    @Override
    protected void convert(BaseViewHolder helper, GrassPostTextBean item) {
        bindParagraph(helper, item);
    }
    /**
     * Picks the binding from paragraphType. A value other than "1" to "5" leaves the row unbound,
     * and a null paragraphType throws from the string switch.
     */
    protected void bindParagraph(BaseViewHolder holder, GrassPostTextBean data) {

        switch (data.paragraphType) {
            case "1":
                // Turns each two-character backslash-n sequence into a real line break, so text
                // stored as a\nb with a literal backslash shows on two lines. A null paragraph
                // makes replace throw; the exception is caught and printed, and the TextView keeps
                // the text it already had.
                try {
                    holder.setText(R.id.tv, data.paragraph.replace("\\n", "\n"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "2":
                holder.setText(R.id.titleTv, data.paragraph);
                break;
            case "3":
                final SubsamplingScaleImageViewDragClose photoView = holder.getView(R.id.photo_view);
                final ImageView imageView = holder.getView(R.id.imageIv);

                // Zoom, pan and double-tap quick scale are switched off so the image stays still
                // inside the scrolling list. showLoadError keeps zoom off, and loadLocalImage does
                // not turn it back on.
                photoView.setQuickScaleEnabled(false);
                photoView.setZoomEnabled(false);
                photoView.setPanEnabled(false);

                // The start-up scale type and limits come from the ImagePreview singleton.
                // loadLocalImage replaces them once the file's size class is known.
                photoView.setMinimumScaleType(1);
                photoView.setMinScale(ImagePreview.getInstance().getMinScale());
                photoView.setMaxScale(ImagePreview.getInstance().getMaxScale());



                final String image = data.paragraph;
                // The URL is stored as a tag under the photo_view id. Every load callback compares
                // it with the URL it was started for, so a download that finishes after the holder
                // has been rebound to another paragraph does not overwrite the newer image.
                photoView.setTag(R.id.photo_view, image);

                // if the file already exists locally
                File thumbFile = ImageLoader.getGlideCacheFile(context, image);
                // A file that is already present is shown at once, with no download.
                // ImageUtil.isGifImageWithMime on its path chooses between the GIF path and the
                // subsampling view.
                if (thumbFile != null && thumbFile.exists()) {
                    if (ImageUtil.isGifImageWithMime(thumbFile.getAbsolutePath())) {
                        loadNetworkImage(thumbFile.getAbsolutePath(), photoView, imageView);
                    } else {
                        loadLocalImage(thumbFile.getAbsolutePath(), photoView, imageView);
                    }
                } else {
                    // On a cache miss Glide downloads the file. On failure the same download
                    // starts again inside onLoadFailed, and once more after that, for three
                    // attempts in all, and only the third failure shows the error placeholder.
                    // Each listener returns true, so Glide does not also pass the result to the
                    // FileTarget.
                    Glide.with(context).downloadOnly().load(image).addListener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            Glide.with(context).downloadOnly().load(image).addListener(new RequestListener<File>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                    Glide.with(context).downloadOnly().load(image).addListener(new RequestListener<File>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                            // This is the third and last failure; the error image
                                            // is shown only if the row still belongs to this URL.
                                            if (TextUtils.equals(image, (CharSequence) photoView.getTag(R.id.photo_view)))
                                                showLoadError(photoView, imageView, e);
                                            return true;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            if (TextUtils.equals(image, (CharSequence) photoView.getTag(R.id.photo_view)))
                                                loadImageFile(resource, photoView, imageView);
                                            return true;
                                        }
                                    }).into(new FileTarget() {
                                        @Override
                                        public void onLoadStarted(@Nullable Drawable placeholder) {
                                            super.onLoadStarted(placeholder);
                                        }
                                    });
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                    if (TextUtils.equals(image, (CharSequence) photoView.getTag(R.id.photo_view)))
                                        loadImageFile(resource, photoView, imageView);
                                    return true;
                                }
                            }).into(new FileTarget() {
                                @Override
                                public void onLoadStarted(@Nullable Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                }
                            });
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            if (TextUtils.equals(image, (CharSequence) photoView.getTag(R.id.photo_view)))
                                loadImageFile(resource, photoView, imageView);
                            return true;
                        }
                    }).into(new FileTarget() {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                        }
                    });
                }

                // Both views report taps through the adapter's child-click listener, since either
                // one may be the visible view for this image.
                holder.addOnClickListener(R.id.photo_view);
                holder.addOnClickListener(R.id.imageIv);
                break;
            case "4":
                // A new LinearLayoutManager is set on every bind and replaces the one from a
                // recycled row.
                RecyclerView rvTips= holder.getView(R.id.rv_tips);
                rvTips.setLayoutManager(new LinearLayoutManager(context));
                // The text is split on real line breaks, one tip per line, so a paragraph a\nb
                // gives two rows, and split drops trailing empty pieces. For an empty or null
                // paragraph no adapter is set on this bind.
                if(!TextUtils.isEmpty(data.paragraph)){
                    List<String> tips = Arrays.asList(data.paragraph.split("\n"));
                    TipsAdapter tipsAdapter = new TipsAdapter(R.layout.item_tips_t, tips);
                    rvTips.setAdapter(tipsAdapter);
                }

                break;
            case "5":
                TextView tvTy = holder.getView(R.id.tv_ty);
                // Puts a fixed label in front of the source text.
                tvTy.setText("图源 "+data.paragraph);
                break;
            default:
                break;
        }
    }



    /**
     * Routes a file once it is on disk. If ImageUtil.isGifImageWithMime on its path is true, the
     * file is shown through the Glide GIF path in the ImageView; otherwise it goes to the
     * subsampling view.
     */
    private void loadImageFile(File resource, SubsamplingScaleImageViewDragClose photoView, ImageView imageView) {
        final String imageUrl = resource.getAbsolutePath();
        if (ImageUtil.isGifImageWithMime(imageUrl)) {
            loadNetworkImage(imageUrl, photoView, imageView);
        } else {
            // Load Local Image
            loadLocalImage(imageUrl, photoView, imageView);
        }
    }

    /**
     * Error state: hides the ImageView and shows the ImagePreview error placeholder in the
     * subsampling view, with zoom off.
     */
    private void showLoadError(SubsamplingScaleImageViewDragClose photoView, ImageView imageView, @Nullable GlideException e) {
        imageView.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
        photoView.setZoomEnabled(false);
        photoView.setImage(ImageSource.resource(ImagePreview.getInstance().getErrorPlaceHolder()));
    }

    /**
     * Shows a file in the subsampling view and hides the ImageView. The ImageUtil checks run in
     * order: long picture, then wide, then small, then the default. Only the first match sets the
     * scale type and limits.
     */
    private void loadLocalImage(String imageUrl, SubsamplingScaleImageViewDragClose mPhotoView, ImageView mImageView) {
        mImageView.setVisibility(View.GONE);
        mPhotoView.setVisibility(View.VISIBLE);
        // pick scale type and scale limits for this image
        if (ImageUtil.isLongImage(context, imageUrl)) {
            mPhotoView.setMinimumScaleType(4);
            mPhotoView.setMinScale(ImageUtil.getLongImageMinScale(context, imageUrl));
            mPhotoView.setMaxScale(ImageUtil.getLongImageMaxScale(context, imageUrl));
            mPhotoView.setDoubleTapZoomScale(ImageUtil.getLongImageMaxScale(context, imageUrl));
        } else {
            boolean isWide = ImageUtil.isWideImage(context, imageUrl);
            boolean isSmall = ImageUtil.isSmallImage(context, imageUrl);
            if (isWide) {
                mPhotoView.setMinimumScaleType(1);
                mPhotoView.setMinScale(ImagePreview.getInstance().getMinScale());
                mPhotoView.setMaxScale(ImagePreview.getInstance().getMaxScale());
                mPhotoView.setDoubleTapZoomScale(ImageUtil.getWideImageDoubleScale(context, imageUrl));
            } else if (isSmall) {
                mPhotoView.setMinimumScaleType(3);
                mPhotoView.setMinScale(ImageUtil.getSmallImageMinScale(context, imageUrl));
                mPhotoView.setMaxScale(ImageUtil.getSmallImageMaxScale(context, imageUrl));
                mPhotoView.setDoubleTapZoomScale(ImageUtil.getSmallImageMaxScale(context, imageUrl));
            } else {
                mPhotoView.setMinimumScaleType(1);
                mPhotoView.setMinScale(
                        ImagePreview.getInstance().getMinScale());
                mPhotoView.setMaxScale(
                        ImagePreview.getInstance().getMaxScale());
                mPhotoView.setDoubleTapZoomScale(
                        ImagePreview.getInstance().getMediumScale());
            }
        }
        mPhotoView.setOrientation(-1);
        // The path is wrapped as a file URI for the subsampling view.
        ImageSource imageSource = ImageSource.uri(Uri.fromFile(new File(imageUrl)));
        // BMP files are decoded with tiling disabled; other formats keep the default image source.
        boolean isBmp = ImageUtil.isBmpImageWithMime(imageUrl);
        if (isBmp) {
            imageSource.tilingDisabled();
        }
        mPhotoView.setImage(imageSource);
    }

    /**
     * Plays a GIF from the given path in the ImageView through Glide and hides the subsampling
     * view. The decoded resource is kept in Glide's disk cache, and on failure the ImagePreview
     * error placeholder is set on the ImageView.
     */
    private void loadNetworkImage(String imageUrl, final SubsamplingScaleImageViewDragClose mPhotoView, final ImageView mImageView) {
        mImageView.setVisibility(View.VISIBLE);
        mPhotoView.setVisibility(View.GONE);
        Glide.with(context)
                .asGif()
                .load(imageUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(ImagePreview.getInstance().getErrorPlaceHolder()))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<GifDrawable> target, boolean isFirstResource) {
                        // On failure the error image also goes to the subsampling view, which
                        // becomes the visible one. Returning false still lets Glide put the error
                        // drawable on the now hidden ImageView.
                        mImageView.setVisibility(View.GONE);
                        mPhotoView.setVisibility(View.VISIBLE);
                        mPhotoView.setImage(ImageSource.resource(ImagePreview.getInstance().getErrorPlaceHolder()));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model,
                                                   Target<GifDrawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide place the GifDrawable on mImageView.
                        return false;
                    }
                }).into(mImageView);
    }
}
