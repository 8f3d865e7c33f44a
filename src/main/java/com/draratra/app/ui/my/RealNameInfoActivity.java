/*
 * Shows the signed-in user's verified real-name record: name, id number, avatar, and whether the
 * id photos have been uploaded. `onCreate` binds the views, registers with the default EventBus,
 * and requests the record. The response fills the views and stores the record id, which the update
 * button then passes to the verification screen. A `"photo_verification_success"` event shows the
 * uploaded label without reloading. The EventBus registration is removed in `onDestroy`.
 */
package com.draratra.app.ui.my;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.bean.my.RealNameBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.RealNameServer;
import com.draratra.app.ui.web.WebViewActivity;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.ToastUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 已实名用户信息
 */
public class RealNameInfoActivity extends BaseActivity {

    @BindView(R.id.profileImage)
    CircleImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.tv_is_up)
    TextView tv_is_up;

    /**
     * Also stays -1 when the response carries no data, so the update button does nothing in that
     * case too.
     */
    int verifyInfoId = -1; // 实名信息id，-1 表示尚未获取

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_info);

        //bind
        ButterKnife.bind(this);

        // eventbus
        EventBus.getDefault().register(this);


        // Runs after the EventBus registration, so an event posted while the request is pending is
        // still received.
        loadData();
    }

    private void loadData() {
        requestRealName();
    }

    @OnClick({R.id.lcv_update, R.id.tv_more})
    public void onClicked(View v) {
        // `tv_more` opens a web page at the API base URL plus `"/security"`. `lcv_update` opens
        // the verification screen in photo mode for the stored record id.
        switch (v.getId()) {
            case R.id.tv_more:
                WebViewActivity.start(this, "山野行", AppDelegate.getInstance().getApiBaseUrl() + "/security",
                        "", "");
                break;
            case R.id.lcv_update:
                // Taps made before a record has loaded are ignored, because there is no id to pass
                // yet.
                if (verifyInfoId != -1) {
                    Intent intent = new Intent(this, RealNameVerificationActivity.class);
                    intent.putExtra("isPhoto", true);
                    intent.putExtra("infoId", verifyInfoId);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * The disposable is handed to the base activity through `addDisposable`. Successful data goes
     * to `showRealName`, and failures go to the toast path.
     */
    private void requestRealName() {
        Disposable disposable = RetrofitHelper.create(RealNameServer.class).getUserrealName()

                .subscribe(httpBean -> {
                    showRealName(httpBean);
                }, throwable -> {
                    onRequestError(throwable);
                });
        addDisposable(disposable);
    }

    private void showRealName(HttpBean<RealNameBean> httpBean) {
        // An empty response leaves the views and `verifyInfoId` as they were.
        if (httpBean == null || httpBean.getData() == null) {
            return;
        }

        RealNameBean bean = httpBean.getData();
        tv_name.setText(bean.getUserName());
        tv_id_card.setText(bean.getIdNumber());
        ImageUtils.loadImage(profileImage, bean.getHeadUrl());
        // The uploaded label shows only when both the back and front image URLs are non-empty. For
        // example, a back image with an empty front image leaves it hidden.
        if (TextUtils.isEmpty(bean.getBackImg()) || TextUtils.isEmpty(bean.getPositiveImg())) {
            tv_is_up.setVisibility(View.GONE);
        } else {
            tv_is_up.setVisibility(View.VISIBLE);
        }
        verifyInfoId = bean.getId();
    }

    /**
     * Shows the exception message as a toast. That message can be null for some exceptions.
     */
    private static void onRequestError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    /**
     * Receives every `String` posted on the default bus. Only the photo-success message has an
     * effect, and it shows the uploaded label directly without fetching the record again.
     */
    @Subscribe
    public void loginSuccess(String msg) {
        if ("photo_verification_success".equals(msg)) { // 照片上传成功
            tv_is_up.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregistering balances the registration in `onCreate`. Without it, the bus would keep this
     * destroyed activity and keep delivering events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // eventbus unregister
        EventBus.getDefault().unregister(this);
    }
}
