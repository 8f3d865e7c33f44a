/*
 * Hosts a page in the X5WebView from the launching intent's extras, but only after the user grants
 * READ_PHONE_STATE. A denial shows a toast and closes the activity. Its JavaScript bridge,
 * registered as "android", offers a smaller set of calls than WebViewActivity's: publish, post
 * detail, goods detail without a category, and closing the activity. The toolbar back icon always
 * closes the activity instead of walking the page history. Sharing passes the current title, which
 * the page title can replace when none was supplied.
 */
package com.draratra.app.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.com.codbking.base.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.third.ShareDialog;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.publish.PublishQaActivity;
import com.draratra.app.ui.publish.PublishTravelActivity;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class X5WebActivity extends BaseActivity {


    @BindView(R.id.nickNameTv)
    TextView nickNameTv;
    @BindView(R.id.share)
    ImageView shareImg;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.x5_webView)
    X5WebView mX5WebView;
    private String url;
    private String title;
    private String shareUrl;
    private String description;

    public static void start(Context context, String title, String url, String shareUrl, String description) {
        Intent starter = new Intent(context, X5WebActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        starter.putExtra("shareUrl", shareUrl);
        starter.putExtra("description", description);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web_view);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        nickNameTv.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        shareUrl = getIntent().getStringExtra("shareUrl");
        description = getIntent().getStringExtra("description");
        if (TextUtils.isEmpty(shareUrl)) {
            shareImg.setVisibility(View.GONE);
        } else {
            shareImg.setVisibility(View.VISIBLE);
        }

        // The web view is neither configured nor loaded until this request reports back, so
        // nothing is shown before permission is decided.
        new RxPermissions(this).request(new String[]{Manifest.permission.READ_PHONE_STATE})
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean b) {
                        // Errors reach the empty onError instead, which leaves the activity open
                        // on a blank web view.
                        onPermissionResult(b);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 权限回调
     *
     * @param granted 是否已授权
     */
    public void onPermissionResult(Boolean granted) {
        // Installing the bridge and chrome client happens before loadUrl, so the first page can
        // already call into the bridge and report its title.
        if (granted) {
            initWebView();
            mX5WebView.loadUrl(url);
        } else {
            ToastUtils2.showToast("请申请权限后进入");
            finish();
        }
    }




    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        mX5WebView.addJavascriptInterface(new JsBridge(this), "android");
        mX5WebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the header and the shared title only when the intent
                // carried no title.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    nickNameTv.setText(title);
                    X5WebActivity.this.title = title;
                }
            }
        });
    }

    private class JsBridge {
        public JsBridge(X5WebActivity webViewActivity) {

        }

        @JavascriptInterface
        public void publish(int type) {
            // Bridge calls arrive off the main thread, so each screen change is posted to the UI
            // thread.
            runOnUiThread(() -> openPublish(type));
        }

        private void openPublish(int type) {
            // Type 1 opens travel publishing and type 2 opens Q&A publishing; other values are
            // ignored.
            switch (type) {
                case 1:
                    PublishTravelActivity.start(X5WebActivity.this);
                    break;
                case 2:
                    PublishQaActivity.start(X5WebActivity.this);
                    break;
            }
        }

        private void openPostDetail(String postId) {
            PostDetailActivity.start(X5WebActivity.this, postId);
        }

        @JavascriptInterface
        public void jumpPostDetail(String postId) {
            runOnUiThread(() -> openPostDetail(postId));
        }

        @JavascriptInterface
        public void jumpGoodsDetail(String goodsId, String goodsName, String specId) {
            X5WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty or non-numeric specId becomes 0, and no category id is passed on.
                    Integer specIdInt = 0;
                    if (!TextUtils.isEmpty(specId)) {
                        try {
                            specIdInt = Integer.parseInt(specId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    CommodityDetailActivity.start(X5WebActivity.this, goodsId, goodsName, specIdInt);
                }
            });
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


    }


    @OnClick({R.id.backIv, R.id.share})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                // Unlike WebViewActivity, the toolbar back icon ignores the page history and
                // always closes the activity.
                finish();
                break;
            case R.id.share:
                ShareDialog dialog = new ShareDialog(this);
                dialog.show();
                // onWxClick passes false and onWxFriendClick passes true to shareWeb; every other
                // argument is the same.
                dialog.setOnItemClickListener(new ShareDialog.ShareDialogClickListener() {
                    @Override
                    public void onWxClick() {
                        ThirdManager.getInstance().shareWeb(X5WebActivity.this, X5WebActivity.this.shareUrl, X5WebActivity.this.title, X5WebActivity.this.description, false, "");
                    }

                    @Override
                    public void onWxFriendClick() {
                        ThirdManager.getInstance().shareWeb(X5WebActivity.this, X5WebActivity.this.shareUrl, X5WebActivity.this.title, X5WebActivity.this.description, true, "");
                    }
                });
                break;

        }
    }
}
