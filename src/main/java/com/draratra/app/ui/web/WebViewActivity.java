/*
 * Hosts a page in the platform WebView, titled and optionally shareable from the launching
 * intent's extras. A JavaScript bridge registered as "android" lets the page open publish screens,
 * post and goods details, close the activity, or pick an image. The image round trip starts in
 * getImageUrl, which opens the picker with request code 167. onActivityResult then uploads the
 * chosen file through FileUpdate and hands the resulting URL back to the page's getUrl function.
 * Back, whether the toolbar icon or the hardware key, walks the web history before leaving.
 */
package com.draratra.app.ui.web;

import android.annotation.SuppressLint;
import android.com.codbking.base.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.net.FileUpdate;
import com.draratra.app.third.ShareDialog;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.publish.PublishQaActivity;
import com.draratra.app.ui.publish.PublishTravelActivity;
import com.draratra.app.utils.GlideImageEngine;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;

import java.util.List;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.nickNameTv)TextView nickNameTv;
    @BindView(R.id.share) ImageView shareImg;
    @BindView(R.id.backIv)ImageView backIv;
    @BindView(R.id.webView)
    WebView mWebView;
    SimpleLoadingDialog loadingDialog;
    private String url;
    private String title;
    private String shareUrl;
    private String description;

    /**
     * Every value travels as an intent extra read back in onCreate. An empty shareUrl hides the
     * share icon, and an empty title lets the page's own title be used.
     */
    public static void start(Context context, String title, String url, String shareUrl, String description) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        starter.putExtra("shareUrl", shareUrl);
        starter.putExtra("description", description);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        nickNameTv.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        shareUrl = getIntent().getStringExtra("shareUrl");
        description = getIntent().getStringExtra("description");
        // Not cancelable, so the upload indicator can only be closed by the upload callbacks.
        loadingDialog = new SimpleLoadingDialog(this);
        loadingDialog.setCancelable(false);
        if (TextUtils.isEmpty(shareUrl)) {
            shareImg.setVisibility(View.GONE);
        } else {
            shareImg.setVisibility(View.VISIBLE);
        }
        initWebView();
        mWebView.loadUrl(url);

    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings websettings = mWebView.getSettings();
        // If no settings object is available, the bridge and chrome client are never installed
        // either, though the page is still loaded.
        if (null == websettings) return;
        websettings.setJavaScriptEnabled(true);
        websettings.setAllowFileAccess(true);
        websettings.setDomStorageEnabled(true);

        websettings.setLoadWithOverviewMode(true);
        websettings.setUseWideViewPort(true);
        websettings.setSupportZoom(true);
        websettings.setNeedInitialFocus(false);
        websettings.setSupportMultipleWindows(true);
        // A plain WebViewClient is set so that links open inside this view rather than in another
        // app.
        mWebView.setWebViewClient(new WebViewClient());

        // Exposed to page scripts as window.android, the object through which every JsBridge
        // method below is reached.
        mWebView.addJavascriptInterface(new JsBridge(this), "android");
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only when no title was passed in does the page title fill the header and become
                // the title that gets shared.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    nickNameTv.setText(title);
                    WebViewActivity.this.title = title;
                }
            }
        });
    }

    private class JsBridge {
        /**
         * The argument is ignored; the inner class already reaches the activity through
         * WebViewActivity.this.
         */
        public JsBridge(WebViewActivity webViewActivity) {

        }

        @JavascriptInterface
        public void publish(int type) {
            // Bridge methods run off the main thread, so screen changes are posted to the UI
            // thread.
            runOnUiThread(() -> openPublish(type));
        }

        private void openPublish(int type) {
            // Type 1 opens travel publishing and type 2 opens Q&A publishing; any other value does
            // nothing.
            switch (type) {
                case 1:
                    PublishTravelActivity.start(WebViewActivity.this);
                    break;
                case 2:
                    PublishQaActivity.start(WebViewActivity.this);
                    break;
            }
        }

        private void openPostDetail(String postId) {
            PostDetailActivity.start(WebViewActivity.this, postId);
        }

        @JavascriptInterface
        public void jumpPostDetail(String postId) {
            runOnUiThread(()->openPostDetail(postId));
        }

        @JavascriptInterface
        public void jumpGoodsDetail(String goodsId, String goodsName, String categoryId, String specId) {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Empty or non-numeric ids fall back to 0. For example, categoryId "12" with
                    // specId "x" starts the detail screen with 12 and 0.
                    Integer categoryIdInt = 0;
                    Integer specIdInt = 0;
                    if (!TextUtils.isEmpty(categoryId)) {
                        try {
                            categoryIdInt = Integer.parseInt(categoryId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(specId)) {
                        try {
                            specIdInt = Integer.parseInt(specId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    CommodityDetailActivity.start(WebViewActivity.this, goodsId, goodsName, categoryIdInt, specIdInt);
                }
            });
        }

        @JavascriptInterface
        public void getImageUrl() {
            // The picker is set to single selection with the camera option and no GIFs. Images
            // under 500 are left uncompressed, and the result returns to onActivityResult under
            // request code 167.
            PictureSelector.create(WebViewActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideImageEngine.getInstance())
                    .theme(R.style.picture_QQ_style)// xml设置主题
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .imageSpanCount(4)// 每行显示个数
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .synOrAsy(true)//同步true或异步false 压缩
                    .isGif(false)// 是否显示gif图片
                    .minimumCompressSize(500)// 小于该大小的图片不压缩
                    .forResult(167);
        }

        @JavascriptInterface
        public void activityBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void toPublishTravel(String travelId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PublishTravelActivity.start(WebViewActivity.this, travelId);
                }
            });
        }
    }


    @OnClick({R.id.backIv, R.id.share})
    void onClick(View view) {
        // Back steps through the page history first and closes the activity only when there is
        // nothing left to go back to.
        switch (view.getId()) {
            case R.id.backIv:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.share:
                ShareDialog dialog = new ShareDialog(this);
                dialog.show();
                // The two share targets differ only in the boolean passed to shareWeb: false for
                // onWxClick and true for onWxFriendClick.
                dialog.setOnItemClickListener(new ShareDialog.ShareDialogClickListener() {
                    @Override
                    public void onWxClick() {
                        ThirdManager.getInstance().shareWeb(WebViewActivity.this, WebViewActivity.this.shareUrl, WebViewActivity.this.title, WebViewActivity.this.description, false, "");
                    }

                    @Override
                    public void onWxFriendClick() {
                        ThirdManager.getInstance().shareWeb(WebViewActivity.this, WebViewActivity.this.shareUrl, WebViewActivity.this.title, WebViewActivity.this.description, true, "");
                    }
                });
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the web view has history; otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the page receives no getUrl call in that
        // case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择图片返回
                case 167:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (null != selectList && !selectList.isEmpty()) {
                            // Only the first selected item is used; if its path is empty nothing
                            // is uploaded and the page is not told.
                            if (TextUtils.isEmpty(selectList.get(0).getPath())) {
                                return;
                            }
                            LocalMedia imgPath = selectList.get(0);
                            String path;
                            // The compressed file is preferred whenever the picker produced one.
                            if (imgPath.isCompressed()) {
                                path = imgPath.getCompressPath();

                            } else {
                                path = imgPath.getPath();
                            }
                            loadingDialog.showMessage("上传中...");
                            FileUpdate.update(path, new FileUpdate.FileUpdateCallBack() {
                                @Override
                                public void onSuccess(final String imageUrl) {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    // The upload callback's thread is not fixed here, so the
                                    // script call is posted to the UI thread that owns the web
                                    // view.
                                    WebViewActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // JSONObject.quote turns the URL into a properly
                                            // escaped JavaScript string literal, so quotes or
                                            // backslashes in it cannot break the script.
                                            mWebView.evaluateJavascript("javascript:getUrl(" + JSONObject.quote(imageUrl) + ")", null);
                                        }
                                    });
                                }

                                @Override
                                public void onFail() {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    WebViewActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Calling getUrl with no argument is how the page
                                            // learns that the upload failed.
                                            mWebView.evaluateJavascript("javascript:getUrl()", null);
                                        }
                                    });
                                }
                            });

                        }
                    }
                    break;
            }
        }
    }

}
