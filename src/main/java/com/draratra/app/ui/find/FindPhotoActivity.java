/*
 * Shows a single photo from a URL in a zoomable PhotoView, with a title bar whose right button
 * opens the post the photo belongs to. start packs the URL and post id into the "url" and "id"
 * extras; readIntent reads them back and must run before loadPhoto, which uses photoUrl.
 */
package com.draratra.app.ui.find;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.TitleBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.utils.ImageUtils;
import com.github.chrisbanes.photoview.PhotoView;

public class FindPhotoActivity extends BaseActivity {
    @BindView(R.id.photoView)
    PhotoView photoView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private String photoUrl;
    private String postId;

    /**
     * pid arrives as text; FindPhotoFragment turns the numeric post id into a string before
     * calling this.
     */
    public static void start(Context context, String url, String pid) {
        Intent intent = new Intent(context, FindPhotoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", pid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_photo_activity);
        ButterKnife.bind(this);

        readIntent();
        loadPhoto();

        // The position argument is ignored; any right-button click opens the post.
        titleBar.setOnRightBtnclickListener((position, view) -> onRightClicked(position, view));
    }

    private void onRightClicked(int position, View view) {
        // postId is passed as read from the intent, even if the "id" extra was missing.
        PostDetailActivity.start(this,postId);
    }

    private void loadPhoto() {
        ImageUtils.loadImage(photoView, photoUrl);
    }

    private void readIntent() {
        photoUrl = getIntent().getStringExtra("url");
        postId = getIntent().getStringExtra("id");//对应动态总id
    }
}
