/*
 * Lets the user submit real-name verification in one of two modes, chosen by the isPhoto intent
 * extra. Form mode takes name, sex and ID number, with optional ID photos; photo-only mode sends
 * the infoId extra with the two images. Front and back images come from the gallery picker and
 * reach frontPath and backPath through onActivityResult. On save, submit validates the input and
 * uploads both images through FileUpdate when present, then submitRealName posts everything to
 * RealNameServer. The result closes the shared loading dialog and shows a toast; on success it
 * also posts an EventBus string and finishes.
 */
package com.draratra.app.ui.my;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.base.BaseActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.GlideApp;
import com.draratra.app.net.FileUpdate;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.RealNameServer;
import com.draratra.app.ui.web.WebViewActivity;
import com.draratra.app.utils.BankCardUtils;
import com.draratra.app.utils.GlideImageEngine;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.ClearEditText;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证
 */
public class RealNameVerificationActivity extends BaseActivity {
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.cet_name)
    ClearEditText cet_name;
    @BindView(R.id.iv_zm)
    ImageView iv_zm;
    @BindView(R.id.iv_fm)
    ImageView iv_fm;
    @BindView(R.id.cet_id_card)
    ClearEditText cet_id_card;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    //照片认证控件设置
    boolean photoMode;
    /**
     * Record id, sent only in photo mode; it stays -1 when the extra is missing.
     */
    int infoId;
    /**
     * Null until a sex radio button is checked, which is how submit detects that none was chosen.
     */
    String sex;

    /**
     * Local path of the chosen front image, or of the compressed file when the picker compressed
     * it; null until one is picked.
     */
    private String frontPath;
    private String backPath;
    /**
     * Shared by the upload and submit callbacks, each of which dismisses it only if it is still
     * showing.
     */
    private SimpleLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_verification);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        photoMode = getIntent().getBooleanExtra("isPhoto", false);
        infoId = getIntent().getIntExtra("infoId", -1);
        // Photo mode hides ll_info, and submit likewise skips the name, sex and ID checks in that
        // mode.
        if (photoMode) {
            ll_info.setVisibility(View.GONE);
        } else {
            ll_info.setVisibility(View.VISIBLE);
        }
        SpannableString ss = new SpannableString("拍摄时确保身份证边框完整，字体清晰，亮度均匀；");
        // Colors the characters from offset 8 to the end of the rule text red; the first eight
        // keep the default color.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#e73146")), 8, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_rule.setText(ss);
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_man) {
                    sex = "男";
                } else if (checkedId == R.id.rb_woman) {
                    sex = "女";
                }
            }
        });
        loadingDialog = new SimpleLoadingDialog(this);
        // Not cancelable, so the user cannot close it while a request is running; only the result
        // callbacks dismiss it.
        loadingDialog.setCancelable(false);
    }

    /**
     * Validates the input, then either uploads both images and submits the values the server
     * returns, or submits directly with empty image fields.
     */
    private void submit() {
        String name = "";
        String idCard = "";
        if (!photoMode) {
            if (cet_name.getText() != null && !TextUtils.isEmpty(cet_name.getText().toString())) {
                name = cet_name.getText().toString();
            }
            if (cet_id_card.getText() != null && !TextUtils.isEmpty(cet_id_card.getText().toString())) {
                idCard = cet_id_card.getText().toString();
            }
            // The checks run in the order name, sex, ID number, ID format, and stop at the first
            // failure with a toast.
            if (TextUtils.isEmpty(name)) {
                ToastUtils2.showToast("您还未填写姓名");
                return;
            }
            if (TextUtils.isEmpty(sex)) {
                ToastUtils2.showToast("您还未选择性别");
                return;
            }
            if (TextUtils.isEmpty(idCard)) {
                ToastUtils2.showToast("您还未填写身份证号");
                return;
            }
            if (!BankCardUtils.isValidIdCard(idCard)) {
                ToastUtils2.showToast("请填写正确的身份证号");
                return;
            }
        } else {
            // Photo mode only needs at least one image at this point; the check below then rejects
            // a single image.
            if (TextUtils.isEmpty(backPath) && TextUtils.isEmpty(frontPath)) {
                ToastUtils2.showToast("您还未选择身份证图片");
                return;
            }
        }
        String finalName = name;
        String finalIdCard = idCard;
        // Catches exactly one image chosen, in either mode. For example, frontPath set and
        // backPath null gives the toast and no request. && binds tighter than ||, so each side of
        // the || is one complete case.
        if (backPath == null && !TextUtils.isEmpty(frontPath) || frontPath == null && !TextUtils.isEmpty(backPath)) {
            ToastUtils2.showToast("您只选择了一张图片");
            return;
        }
        // Shown before either branch; each later outcome dismisses it.
        loadingDialog.showMessage("");
        // With both images present, they are uploaded together in front-then-back order, so the
        // returned list can be read by position.
        if (!TextUtils.isEmpty(frontPath) && !TextUtils.isEmpty(backPath)) {
            List<String> list = new ArrayList<>();
            list.add(frontPath);
            list.add(backPath);
            FileUpdate.uploadFiles(list, new FileUpdate.FliesUpdateCallBack() {
                @Override
                public void onSuccess(HttpBean bean) {
                    if (bean != null && bean.getData() != null) {
                        List<String> data = (List<String>) bean.getData();
                        // The reply must hold exactly two values, used as front then back; any
                        // other size is treated as an upload failure.
                        if (data != null && data.size() == 2) {
                            if (photoMode) {
                                //照片认证
                                submitRealName(infoId, "", "", "", data.get(0), data.get(1));
                            } else {
                                //身份证认证
                                submitRealName(-1, finalName, finalIdCard, sex, data.get(0), data.get(1));
                            }
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            ToastUtils2.showToast("图片上传失败");
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils2.showToast("图片上传失败");
                    }
                }

                @Override
                public void onFail() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils2.showToast("图片上传失败");
                }
            });
        } else {
            // Reached when at least one path is empty, for example in form mode with no images
            // picked; the record is sent with empty image fields.
            submitRealName(-1, finalName, finalIdCard, sex, "", "");
        }
    }

    /**
     * Builds the request map and sends it. An id of -1 means no record id and is sent as an empty
     * string; any other id is sent as the number. isContacts is always 0.
     */
    private void submitRealName(int id, String userName, String userId, String sex, String zmImg, String fmImg) {
        HashMap<String, Object> map = new HashMap<>();
        if (id == -1) {
            map.put("id", "");
        } else {
            map.put("id", id);
        }
        map.put("userName", userName);
        map.put("idNumber", userId);
        map.put("sex", sex);
        map.put("positiveImg", zmImg);
        map.put("backImg", fmImg);
        map.put("isContacts", 0);

        // The subscription is handed to addDisposable; its two handlers close the loading dialog
        // and report the result.
        addDisposable(RetrofitHelper.create(RealNameServer.class).insertOrUpdateUserrealName(map)
            .subscribe(bean -> onSubmitSuccess(bean),
                error -> onSubmitError(error)));
    }

    private void onSubmitSuccess(HttpBean bean) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A null reply dismisses the dialog but shows nothing and keeps the screen open.
        if (bean != null) {
            if (photoMode) {
                ToastUtils2.showToast("身份证照片上传成功");
                // Posted as a plain String, so an EventBus subscriber receives it by the String
                // type and tells the two results apart by its value.
                EventBus.getDefault().post("photo_verification_success");
                finish();
            } else {
                ToastUtils2.showToast("身份验证成功");
                EventBus.getDefault().post("identity_card_verification_success");
                finish();
            }
        }
    }

    private void onSubmitError(Throwable error) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        error.printStackTrace();
        // The user sees the throwable's message text as it is.
        ToastUtils2.showToast(error.getMessage());
    }

    @OnClick({R.id.cl_zm, R.id.cl_fm, R.id.tv_save, R.id.iv_ys})
    public void onClickedView(View view) {
        switch (view.getId()) {
        case R.id.cl_zm:// 正面
            // Opens the picker for a single image, with a camera option; request code 174 marks
            // the result as the front side in onActivityResult.
            PictureSelector.create(RealNameVerificationActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideImageEngine.getInstance())// 外部传入图片加载引擎
                .theme(R.style.picture_QQ_style)
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .isGif(true)
                .minimumCompressSize(800)// 小于800kb的图片不压缩
                .forResult(174);
            break;
        case R.id.cl_fm:
            // Same picker setup as for the front side; only request code 176 differs, and it
            // routes the result to backPath.
            PictureSelector.create(RealNameVerificationActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideImageEngine.getInstance())// 外部传入图片加载引擎
                .theme(R.style.picture_QQ_style)
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .isGif(true)
                .minimumCompressSize(800)// 小于800kb的图片不压缩
                .forResult(176);
            break;
        case R.id.tv_save:
            submit();
            break;
        case R.id.iv_ys:
            // Opens the web page at the app's base web URL plus /security.
            WebViewActivity
                .start(this, "示例应用", AppDelegate.getInstance().getWebUrl() + "/security", "", "");
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous path and preview unchanged.
        if (resultCode == RESULT_OK) {
            // Only the first selected item is used; its compressed path is taken when the picker
            // compressed it.
            if (requestCode == 174 && data != null && PictureSelector.obtainMultipleResult(data) != null) {// 正面
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list != null && list.size() > 0 && !TextUtils.isEmpty(list.get(0).getPath())) {
                    LocalMedia localMedia = list.get(0);
                    if (localMedia.isCompressed()) {
                        frontPath = localMedia.getCompressPath();
                    } else {
                        frontPath = localMedia.getPath();
                    }
                    GlideApp.with(this).load(frontPath).into(iv_zm);
                }
            }
            if (requestCode == 176 && data != null && PictureSelector.obtainMultipleResult(data) != null) {
                // 反面
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list != null && list.size() > 0 && !TextUtils.isEmpty(list.get(0).getPath())) {
                    LocalMedia localMedia = list.get(0);
                    if (localMedia.isCompressed()) {
                        backPath = localMedia.getCompressPath();
                    } else {
                        backPath = localMedia.getPath();
                    }
                    GlideApp.with(this).load(backPath).into(iv_fm);
                }
            }
        }
    }
}
