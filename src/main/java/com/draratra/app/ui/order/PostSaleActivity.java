/*
 * Lets a user file an after-sale request for one order: choose a request type, attach up to three
 * photos, enter the refund amount, a remark and bank account details, then submit. The order id,
 * order type and maximum refund price arrive as intent extras when the screen starts. On submit,
 * viewClick checks the fields required by the chosen type, uploads any chosen photos through
 * FileUpdate, and then postSale sends one parameter map through OrderServer. The three photo path
 * fields are shared by the gallery result handler and the close buttons. On success a
 * PostSaleEvent carrying the order type is posted and the activity finishes.
 */
package com.draratra.app.ui.order;

import android.com.codbking.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.draratra.app.R;
import com.draratra.app.bean.order.PostSaleEvent;
import com.draratra.app.GlideApp;
import com.draratra.app.net.FileUpdate;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.utils.GlideImageEngine;
import com.draratra.app.utils.BankCardUtils;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state lives in instance fields: bound views, the three photo paths, the selected type
 * code and the order data from the intent. viewClick, onActivityResult and the picker listener all
 * read and change these fields.
 */
public class PostSaleActivity extends BaseActivity {

    @BindView(R.id.iv_s_photo_1)
    ImageView iv_s_photo_1;
    @BindView(R.id.iv_photo_1)
    ImageView iv_photo_1;
    @BindView(R.id.iv_close_1)
    ImageView iv_close_1;
    @BindView(R.id.iv_s_photo_2)
    ImageView iv_s_photo_2;
    @BindView(R.id.iv_photo_2)
    ImageView iv_photo_2;
    @BindView(R.id.iv_close_2)
    ImageView iv_close_2;
    @BindView(R.id.iv_s_photo_3)
    ImageView iv_s_photo_3;
    @BindView(R.id.iv_photo_3)
    ImageView iv_photo_3;
    @BindView(R.id.iv_close_3)
    ImageView iv_close_3;
    @BindView(R.id.rl_photo_1)
    RelativeLayout rl_photo_1;
    @BindView(R.id.rl_photo_2)
    RelativeLayout rl_photo_2;
    /**
     * Local file paths of the chosen photos, or null for an empty slot. The close handlers shift
     * later paths forward, so filled slots start at slot 1 and leave no gaps.
     */
    private String refundPic1Path = null;
    private String refundPic2Path = null;
    private String refundPic3Path = null;
    @BindView(R.id.rl_photo_3)
    RelativeLayout rl_photo_3;

    @BindView(R.id.tv_sale_type)
    TextView tv_sale_type;
    /**
     * Built once in initSaleTypePicker, and opened each time the sale type text is tapped.
     */
    private OptionsPickerView saleTypePicker;
    /**
     * The list position of each label is the options1 index that the picker listener receives.
     */
    private List<String> saleTypes = new ArrayList<>();
    /**
     * Holds -1 until the user picks a type in the picker, and 1 to 4 after that. Submit is refused
     * while the value is -1. It is sent as refundType.
     */
    private int saleType = -1;
    String orderId;
    String orderType;

    @BindView(R.id.ll_sale_money)
    LinearLayout ll_sale_money;

    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_card_no)
    LinearLayout ll_card_no;
    @BindView(R.id.ll_khh)
    LinearLayout ll_khh;

    @BindView(R.id.cet_sale_money)
    ClearEditText cet_sale_money;

    @BindView(R.id.cet_name)
    ClearEditText cet_name;
    @BindView(R.id.cet_card_no)
    ClearEditText cet_card_no;
    @BindView(R.id.cet_khh)
    ClearEditText cet_khh;

    /**
     * Largest refund the user may enter. It comes from the "price" extra and is 0 if that extra is
     * missing.
     */
    double price;

    @BindView(R.id.cet_remark)
    EditText cet_remark;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Non-cancelable dialog shown at submit. Every upload failure path and both server reply
     * handlers dismiss it, so the user can't submit twice while a request is running.
     */
    private SimpleLoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_sale);
        // Views must be bound before initData, because initData sets listeners and hints on bound
        // fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        // The extra keys are read exactly as spelled here, including "oedersId". They must match
        // the keys the starting screen puts in the intent.
        price = getIntent().getDoubleExtra("price", 0);
        orderId = getIntent().getStringExtra("oedersId");
        orderType = getIntent().getStringExtra("orderType");
        // The hint shows the maximum amount, for example "…(不能超过50.0)" when price is 50.0.
        cet_sale_money.setHint("请输入退款金额(不能超过" + price + ")");

        cet_sale_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // num stays 0 when the text is empty or can't be parsed, for example a lone "."
                // while typing. Such input is never clamped.
                double num = 0;
                try {
                    num = Double.parseDouble(s.toString());
                } catch (Exception e) {
                }

                // Clamps the amount to price. With price 50.0, typing 60 shows a toast and
                // replaces the text with "50.0", with the cursor at the end. setText runs this
                // watcher again, but 50.0 is not greater than 50.0, so that second pass stops
                // here.
                if (num > price) {
                    ToastUtils2.showToast("输入金额不能大于支付金额");

                    String p = price + "";
                    cet_sale_money.setText(p);
                    cet_sale_money.setSelection(p.length());
                    return;
                }
            }
        });

        initSaleTypePicker();

        loadingDialog = new SimpleLoadingDialog(this);
        // The dialog can't be dismissed by the user, so only the code paths above close it.
        loadingDialog.setCancelable(false);
    }

    /**
     * One handler serves the type selector, the three photo slots with their close buttons, and
     * submit.
     */
    @OnClick({R.id.tv_sale_type, R.id.iv_s_photo_1, R.id.iv_photo_1, R.id.iv_close_1, R.id.iv_s_photo_2, R.id.iv_photo_2, R.id.iv_close_2, R.id.iv_s_photo_3, R.id.iv_photo_3, R.id.iv_close_3,R.id.tv_submit})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:

                if(saleType == -1){
                    ToastUtils2.showToast("请选择售后类型");
                    return;
                }
                // Texts are read once here and passed on to postSale, so later edits during the
                // upload don't change what is sent.
                String remark = cet_remark.getText().toString();

                String money = cet_sale_money.getText().toString();
                String name = cet_name.getText().toString();
                String cardNo = cet_card_no.getText().toString();
                String khh = cet_khh.getText().toString();

                // Type 3 is the complaint type, and only a remark is required. Every other type
                // requires, in this order, amount, remark, account name, card number, a card
                // number accepted by BankCardUtils, and bank name. The first check that fails
                // shows its toast and stops the submit.
                if (saleType == 3) {
                    if (TextUtils.isEmpty(remark)) {
                        ToastUtils2.showToast("您还未输入退款说明");
                        return;
                    }
                } else {

                    if (TextUtils.isEmpty(money)) {
                        ToastUtils2.showToast("您还未输入退款金额");
                        return;
                    }

                    if (TextUtils.isEmpty(remark)) {
                        ToastUtils2.showToast("您还未输入退款说明");
                        return;
                    }

                    if (TextUtils.isEmpty(name)) {
                        ToastUtils2.showToast("您还未输入账户名");
                        return;
                    }

                    if (TextUtils.isEmpty(cardNo)) {
                        ToastUtils2.showToast("您还未输入银行卡号");
                        return;
                    }

                    if (!BankCardUtils.isBankCardNo(cardNo)) {
                        ToastUtils2.showToast("请输入正确的银行卡号");
                        return;
                    }

                    if (TextUtils.isEmpty(khh)) {
                        ToastUtils2.showToast("您还未输入开户行");
                        return;
                    }
                }
                // Shown before any asynchronous work. From here on, each failure or server reply
                // must dismiss it.
                loadingDialog.showMessage("");
                // Paths are collected in slot order, and postSale maps the returned URLs by
                // position to refundPic, refundPic2 and refundPic3. If slots 1 and 3 are filled,
                // the two URLs go to refundPic and refundPic2.
                List<String> photo = new ArrayList<>();
                if (!TextUtils.isEmpty(refundPic1Path)) {
                    photo.add(refundPic1Path);
                }
                if (!TextUtils.isEmpty(refundPic2Path)) {
                    photo.add(refundPic2Path);
                }
                if (!TextUtils.isEmpty(refundPic3Path)) {
                    photo.add(refundPic3Path);
                }
                if (photo.size() > 0) {
                    // Uploads the local files. The callback runs postSale only when the server
                    // returns a non-empty list. Otherwise it dismisses the dialog and shows an
                    // upload-failure toast.
                    FileUpdate.uploadFiles(photo, new FileUpdate.FliesUpdateCallBack() {
                        @Override
                        public void onSuccess(HttpBean bean) {
                            if (bean != null && bean.getData() != null) {
                                // Unchecked cast: the upload response data is expected to be a
                                // list of URL strings in the same order as the paths sent.
                                List<String> data = (List<String>) bean.getData();

                                // An empty list counts as a failed upload, so no after-sale
                                // request is sent.
                                if (data != null && data.size() > 0) {
                                    postSale(data, remark, money, name, cardNo, khh);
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
                    // With no photos the upload step is skipped. postSale receives null and puts
                    // no picture keys in the map.
                    postSale(null, remark, money, name, cardNo, khh);
                }

                break;
            case R.id.tv_sale_type:
                saleTypePicker.show();
                break;
            case R.id.iv_photo_1:
            case R.id.iv_s_photo_1:
                // Opens a single-image gallery with a camera option. Request code 181 tells
                // onActivityResult to fill slot 1, and the same setup with 182 and 183 fills slots
                // 2 and 3. Both the placeholder view and the photo view start it, so tapping a
                // shown photo replaces it.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideImageEngine.getInstance())
                        .theme(R.style.picture_QQ_style)
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .synOrAsy(true)
                        .isGif(true)
                        .minimumCompressSize(500)
                        .forResult(181);
                break;
            case R.id.iv_photo_2:
            case R.id.iv_s_photo_2:

                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideImageEngine.getInstance())
                        .theme(R.style.picture_QQ_style)
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .synOrAsy(true)
                        .isGif(true)
                        .minimumCompressSize(500)
                        .forResult(182);
                break;
            case R.id.iv_photo_3:
            case R.id.iv_s_photo_3:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideImageEngine.getInstance())
                        .theme(R.style.picture_QQ_style)
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .synOrAsy(true)
                        .isGif(true)
                        .minimumCompressSize(500)
                        .forResult(183);
                break;
            // Removing a photo shifts the following photos one slot forward
            case R.id.iv_close_1:
                // Worked cases: slots A, B, C become B, C and slot 3 returns to its placeholder.
                // Slots A, B become B, slot 2 returns to its placeholder and slot 3 is hidden. A
                // alone is cleared and slot 2 is hidden.
                if (!TextUtils.isEmpty(refundPic2Path)) {
                    refundPic1Path = refundPic2Path;
                    GlideApp.with(this).load(refundPic1Path).into(iv_photo_1);

                    if (!TextUtils.isEmpty(refundPic3Path)) {
                        refundPic2Path = refundPic3Path;
                        refundPic3Path = null;
                        GlideApp.with(this).load(refundPic2Path).into(iv_photo_2);
                        iv_s_photo_3.setVisibility(View.VISIBLE);
                        iv_photo_3.setVisibility(View.GONE);
                        iv_close_3.setVisibility(View.GONE);
                    } else {
                        refundPic2Path = null;
                        iv_s_photo_2.setVisibility(View.VISIBLE);
                        iv_photo_2.setVisibility(View.GONE);
                        iv_close_2.setVisibility(View.GONE);

                        rl_photo_3.setVisibility(View.GONE);
                    }

                } else {
                    refundPic1Path = null;
                    rl_photo_2.setVisibility(View.GONE);


                    iv_s_photo_1.setVisibility(View.VISIBLE);
                    iv_photo_1.setVisibility(View.GONE);
                    iv_close_1.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_close_2:
                // With B, C filled, C moves into slot 2 and slot 3 shows its placeholder again.
                // With B alone, slot 2 is cleared and slot 3 is hidden.
                if (!TextUtils.isEmpty(refundPic3Path)) {
                    refundPic2Path = refundPic3Path;
                    refundPic3Path = null;
                    GlideApp.with(this).load(refundPic2Path).into(iv_photo_2);
                    iv_s_photo_3.setVisibility(View.VISIBLE);
                    iv_photo_3.setVisibility(View.GONE);
                    iv_close_3.setVisibility(View.GONE);

                } else {
                    refundPic2Path = null;
                    rl_photo_3.setVisibility(View.GONE);

                    iv_s_photo_2.setVisibility(View.VISIBLE);
                    iv_photo_2.setVisibility(View.GONE);
                    iv_close_2.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_close_3:
                // Slot 3 has no later slot to shift, so only it is cleared. Its container stays
                // visible so it can be filled again.
                refundPic3Path = null;
                iv_s_photo_3.setVisibility(View.VISIBLE);
                iv_photo_3.setVisibility(View.GONE);
                iv_close_3.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the request map and sends it. data holds the uploaded URLs, or null when there are no
     * photos.
     */
    private void postSale(List<String> data, String remark, String money, String name, String cardNo, String khh) {

        HashMap<String, Object> paramsMap = new HashMap<>();

        if (data != null && data.size() > 0) {

            // URL index 0, 1 and 2 map to refundPic, refundPic2 and refundPic3. Any entries after
            // the third are not put in the map.
            for (int i = 0; i < data.size(); i++) {

                if (i == 0) {
                    paramsMap.put("refundPic", data.get(i));
                }

                if (1 == i) {
                    paramsMap.put("refundPic2", data.get(i));
                }

                if (2 == i) {
                    paramsMap.put("refundPic3", data.get(i));
                }
            }

        }
        paramsMap.put("refundType", saleType);

        // moneyNum stays 0 when the amount text is empty or can't be parsed, which is usual for
        // type 3, where the amount field is hidden. Hidden fields keep any earlier text, and that
        // text is still sent.
        double moneyNum = 0;
        try {
            moneyNum = Double.parseDouble(money);
        } catch (Exception e) {
            e.printStackTrace();
        }

        paramsMap.put("refundAmount", moneyNum);
        paramsMap.put("reason", remark);
        paramsMap.put("refundAccount", name);
        paramsMap.put("bankNum", cardNo);
        paramsMap.put("bankName", khh);
        paramsMap.put("ordersId", orderId);


        // The subscription is registered through addDisposable. A reply goes to onPostSaleSuccess,
        // and an error goes to onPostSaleFailure.
        addDisposable(RetrofitHelper.create(OrderServer.class)
                .postSale(paramsMap)
                .subscribe(bean -> {
                    onPostSaleSuccess(bean);
                }, e -> {
                    onPostSaleFailure(e);
                }));

    }

    /**
     * Always dismisses the dialog. Only a non-null bean shows the success toast, posts
     * PostSaleEvent with orderType for any subscriber, and closes the screen. A null bean leaves
     * the user on the form.
     */
    private void onPostSaleSuccess(HttpBean bean) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (bean != null) {

            ToastUtils2.showToast("申请售后成功");
            EventBus.getDefault().post(new PostSaleEvent(orderType));
            finish();
        }

    }

    /**
     * Shows the exception message as the toast text. The form stays open and can be submitted
     * again.
     */
    private void onPostSaleFailure(Throwable e) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        e.printStackTrace();
        ToastUtils2.showToast(e.getMessage());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results for the three photo request codes. Any other result, or
        // a missing selection list, leaves the slots unchanged.
        if (resultCode == RESULT_OK && (requestCode == 181 || requestCode == 182 || requestCode == 183) && data != null && PictureSelector.obtainMultipleResult(data) != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0 && !TextUtils.isEmpty(selectList.get(0).getPath())) {
                String path = "";
                // The compressed file is used when the selector made one, otherwise the original
                // path. The emptiness check above looks only at the original path.
                if (selectList.get(0).isCompressed()) {
                    path = selectList.get(0).getCompressPath();
                } else {
                    path = selectList.get(0).getPath();
                }

                // The request code chooses the slot. The chosen slot switches from placeholder to
                // photo with a close button, and the next slot's container is revealed when that
                // slot is still empty.
                switch (requestCode) {
                    case 181:
                        refundPic1Path = path;
                        iv_s_photo_1.setVisibility(View.GONE);
                        iv_photo_1.setVisibility(View.VISIBLE);
                        iv_close_1.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(refundPic2Path)) {
                            rl_photo_2.setVisibility(View.VISIBLE);
                        }

                        GlideApp.with(this).load(refundPic1Path).into(iv_photo_1);

                        break;
                    case 182:
                        refundPic2Path = path;
                        iv_s_photo_2.setVisibility(View.GONE);
                        iv_photo_2.setVisibility(View.VISIBLE);
                        iv_close_2.setVisibility(View.VISIBLE);

                        if (TextUtils.isEmpty(refundPic3Path)) {
                            rl_photo_3.setVisibility(View.VISIBLE);
                        }

                        GlideApp.with(this).load(refundPic2Path).into(iv_photo_2);

                        break;
                    // Slot 3 is the last slot, so no further container is revealed.
                    case 183:
                        refundPic3Path = path;
                        iv_s_photo_3.setVisibility(View.GONE);
                        iv_photo_3.setVisibility(View.VISIBLE);
                        iv_close_3.setVisibility(View.VISIBLE);
                        GlideApp.with(this).load(refundPic3Path).into(iv_photo_3);
                        break;
                }
            }
        }
    }

    /**
     * Labels are added in the order of their codes. 退款退货 maps to 1, 仅退款 to 2, 投诉建议 to 3 and 其他 to
     * 4, matched by label text in the listener.
     */
    private void initSaleTypePicker() {
        saleTypes.add("退款退货");
        saleTypes.add("仅退款");
        saleTypes.add("投诉建议");
        saleTypes.add("其他");

        saleTypePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For example, options1 = 2 gives "投诉建议". That sets saleType to 3 and hides the
                // amount and bank rows, which matches the remark-only check at submit.
                String type = saleTypes.get(options1);

                tv_sale_type.setText(type);

                if("投诉建议".equals(type)){
                    ll_sale_money.setVisibility(View.GONE);
                    ll_name.setVisibility(View.GONE);
                    ll_card_no.setVisibility(View.GONE);
                    ll_khh.setVisibility(View.GONE);

                    saleType = 3;

                }else{

                    if ("退款退货".equals(type)) {
                        saleType = 1;
                    } else if ("仅退款".equals(type)) {
                        saleType = 2;
                    } else if ("其他".equals(type)) {
                        saleType = 4;
                    }

                    // Every other type shows the four refund rows again, so switching away from
                    // type 3 brings back the fields the submit checks require.
                    ll_sale_money.setVisibility(View.VISIBLE);
                    ll_name.setVisibility(View.VISIBLE);
                    ll_card_no.setVisibility(View.VISIBLE);
                    ll_khh.setVisibility(View.VISIBLE);
                }

            }
        }).build();
        // Only one level of options is set, so just options1 is meaningful in the listener.
        saleTypePicker.setPicker(saleTypes);
    }

}
