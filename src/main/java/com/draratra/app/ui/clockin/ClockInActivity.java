/*
 * Builds a location check-in from the address, coordinates, optional activity id, city and title
 * passed in the launching Intent. The user adds a title, content, up to three photos and a shot
 * date, plus either a share flag or up to two topic labels in activity mode. publish validates the
 * input, uploads any photos through FileUpdate, then sends one parameter map through
 * ClockInServer.save2. On success it posts refresh events and the saved entity on EventBus and
 * finishes. The address screen it opens reports back through the EventBus subscription, which
 * stays registered from onCreate until onDestroy.
 */
package com.draratra.app.ui.clockin;

import android.app.Activity;
import android.app.AlertDialog;
import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.TitleBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.draratra.app.R;
import com.draratra.app.GlideApp;
import com.draratra.app.bean.ClockInAddressBean;
import com.draratra.app.bean.MapListRefreshEvent;
import com.draratra.app.bean.SaveMapInfoBean;
import com.draratra.app.net.FileUpdate;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.ClockInLabelBean;
import com.draratra.app.net.bean.MapClockInBean;
import com.draratra.app.net.server.ClockInServer;
import com.draratra.app.ui.clockin.adapter.ActionLabelAdapter;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.GlideImageEngine;
import com.draratra.app.utils.PriceUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.ClearEditText;
import com.draratra.app.views.dialog.ClockInActionSheetDialog;
import com.draratra.app.views.dialog.SimpleLoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClockInActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_lon_lat)
    TextView tv_lon_lat;

    @BindView(R.id.cet_title)
    ClearEditText cet_title;

    @BindView(R.id.tv_t_count)
    TextView tv_t_count;

    @BindView(R.id.cet_content)
    ClearEditText cet_content;

    @BindView(R.id.tv_c_count)
    TextView tv_c_count;

    @BindView(R.id.iv_s_photo1)
    ImageView iv_s_photo1;
    @BindView(R.id.iv_s_photo2)
    ImageView iv_s_photo2;
    @BindView(R.id.iv_s_photo3)
    ImageView iv_s_photo3;

    @BindView(R.id.tv_time)
    TextView tv_time;


    /**
     * Starts from the Intent extras, is replaced by addressChange, and is sent as "place" by
     * saveClockIn.
     */
    private String address;
    /**
     * Defaults to 0 when the extra is absent and is sent as "latitude" in the save request.
     */
    private double latitude;
    private double longitude;
    /**
     * Built once in initTime and only shown from the tv_time click, so initData must run before
     * that click can arrive.
     */
    private TimePickerView timePicker;

    /**
     * Local file paths of the chosen photos, with null or empty meaning the slot is unused; the
     * delete methods shift later paths down to keep the filled ones at the front.
     */
    private String photoPath1 = null;
    private String photoPath2 = null;
    private String photoPath3 = null;


    /**
     * Date string made by DateUtils.formatDay, which differs from the formatIsoDay text shown in
     * tv_time; it starts as today and is sent as "shotTime".
     */
    private String shotTime;

    // 是否共享，未勾选时为0
    @BindView(R.id.cb_gx)
    CheckBox cb_gx;

    /**
     * Shown only in default mode, together with the checkbox, because activity mode always sends
     * isShare 1.
     */
    @BindView(R.id.tv_gx)
    TextView tv_gx;

    /**
     * Label section; initData shows it in activity mode and loadMapLabels hides it again when no
     * labels arrive or the request fails.
     */
    @BindView(R.id.ll_ht)
    LinearLayout ll_ht;

    /**
     * Publish button used in activity mode; ll_publish is its default-mode counterpart, and both
     * call publish().
     */
    @BindView(R.id.ll_action_publish)
    LinearLayout ll_action_publish;

    @BindView(R.id.ll_publish)
    LinearLayout ll_publish;

    // 城市
    private String city;
    // 活动id
    private int activityId;

    @BindView(R.id.rv_lab)
    RecyclerView rv_lab;

    /**
     * Backs the adapter and is only changed in place, so the adapter and publish() always see the
     * same list and its selection flags.
     */
    List<ClockInLabelBean> labels = new ArrayList<>();

    /**
     * Created only in activity mode, so it stays null when activityId is -1.
     */
    ActionLabelAdapter adapter;

    private SimpleLoadingDialog loadingDialog;

    // 是否正在提交
    boolean submitting = false;


    /**
     * ButterKnife.bind has to run before initData, because initData reads and changes the bound
     * views at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in);
        ButterKnife.bind(this);
        // Registration lets addressChange receive results from the address screen; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        initData();
    }

    /**
     * Reads the Intent extras, picks the mode from activityId, sets up the labels grid in activity
     * mode, and wires the text counters, time picker and long-press handlers.
     */
    private void initData() {
        address = getIntent().getStringExtra("address");
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);

        // -1 为默认，其他为活动页面
        activityId = getIntent().getIntExtra("activityId", -1);
        city = getIntent().getStringExtra("city");

        String title = getIntent().getStringExtra("title");

        // Not cancelable, so the user cannot dismiss it while an upload or save is running; the
        // result handlers dismiss it instead.
        loadingDialog = new SimpleLoadingDialog(this);
        loadingDialog.setCancelable(false);

        // Falls back to the built-in title when the extra is missing or empty.
        if (!TextUtils.isEmpty(title)){
            tb_title.setTitle(title);
        }else{
            tb_title.setTitle("足迹打卡");
        }

        // An activityId of -1 means default mode: sharing can be chosen and there are no topics.
        // Any other value shows the topic labels and always shares.
        if (activityId == -1) {
            ll_ht.setVisibility(View.GONE);

            tv_gx.setVisibility(View.VISIBLE);
            cb_gx.setVisibility(View.VISIBLE);

            ll_action_publish.setVisibility(View.GONE);
            ll_publish.setVisibility(View.VISIBLE);

        } else {
            ll_ht.setVisibility(View.VISIBLE);

            tv_gx.setVisibility(View.GONE);
            cb_gx.setVisibility(View.GONE);

            ll_action_publish.setVisibility(View.VISIBLE);
            ll_publish.setVisibility(View.GONE);

            // The response handler fills labels and notifies the adapter created below.
            loadMapLabels();

            adapter = new ActionLabelAdapter(labels, this);

            // Shows the labels three per row.
            rv_lab.setLayoutManager(new GridLayoutManager(this, 3));

            rv_lab.setAdapter(adapter);

            // A tap on a selected label clears it. A tap on an unselected one counts the current
            // selections and only selects it if fewer than two are set.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view1, int position) {

                    boolean isSelect = labels.get(position).isSelect();
                    if (isSelect) {
                        labels.get(position).setSelect(false);
                        adapter.notifyDataSetChanged();
                    } else {

                        int selectCount = 0;
                        for (ClockInLabelBean bean : labels) {
                            if (bean.isSelect()) {
                                selectCount++;
                            }
                        }
                        // With one label already selected, selectCount is 1 and the tap selects a
                        // second. With two selected, selectCount is 2 and a third is refused with
                        // a toast.
                        if (selectCount > 1) {
                            ToastUtils2.showToast("最多选择两个");
                        } else {
                            labels.get(position).setSelect(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        tv_address.setText(address);

        // Longitude is shown first with E and latitude second with N, both formatted by
        // PriceUtils.format with 8 as the second argument; addressChange builds the same text.
        tv_lon_lat.setText(PriceUtils.format(longitude, 8) + "°E," + PriceUtils.format(latitude, 8) + "°N");

        initTime();

        // Only updates the counter from the current length, so typing "abc" shows 3/10 and
        // clearing the field shows 0/10.
        cet_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    tv_t_count.setText(str.length() + "/10");
                } else {
                    tv_t_count.setText("0/10");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same counter scheme as the title, out of 120, so 45 characters show 45/120.
        cet_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    tv_c_count.setText(str.length() + "/120");
                } else {
                    tv_c_count.setText("0/120");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bindPhotoLongClick();
    }


    // 获取标签
    private void loadMapLabels() {
        // A non-empty response replaces the list contents and shows the section. An empty list or
        // an error hides it, and a null response or null data leaves the visibility as initData
        // set it.
        addDisposable(
                RetrofitHelper.create(ClockInServer.class).getMapLabel()
                        .subscribe(
                                res -> {
                                    if (res != null && res.getData() != null) {
                                        List<ClockInLabelBean> labels = res.getData();
                                        if (labels != null && labels.size() > 0) {
                                            // clear plus addAll keeps the list object the adapter
                                            // was given, which lets notifyDataSetChanged show the
                                            // new rows.
                                            this.labels.clear();
                                            this.labels.addAll(labels);
                                            adapter.notifyDataSetChanged();
                                            ll_ht.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_ht.setVisibility(View.GONE);
                                        }
                                    }
                                },
                                error -> {
                                    error.printStackTrace();
                                    ll_ht.setVisibility(View.GONE);
                                }
                        )
        );
    }

    /**
     * Defaults both the shown and the stored date to today, then builds a year/month/day picker
     * whose range runs from the calendar called end, 1 January 1900 (month index 0), up to now.
     */
    private void initTime()
    {
        tv_time.setText("拍摄于 " + DateUtils.formatIsoDay(Calendar.getInstance().getTime()));

        shotTime = DateUtils.formatDay(Calendar.getInstance().getTime());

        Calendar start = Calendar.getInstance();

        Calendar end = Calendar.getInstance();
        // This calendar is the lower bound of the range despite its name; it is passed first to
        // setRangDate.
        end.set(1900, 0, 1);

        Calendar cal = Calendar.getInstance();

        // Each selection rewrites both the shown text and shotTime, so the two always come from
        // the same date.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_time.setText("拍摄于 "+ DateUtils.formatIsoDay(date));
                shotTime = DateUtils.formatDay(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(start)
                .setRangDate(end, cal)
                .build();
    }

    /**
     * Dispatches bound clicks. Each photo slot opens the picker with its own request code (171,
     * 172, 173), which onActivityResult maps back to the same slot.
     */
    @OnClick({R.id.rl_address, R.id.iv_s_photo1, R.id.iv_s_photo2, R.id.iv_s_photo3, R.id.tv_time,
            R.id.ll_publish, R.id.ll_action_publish})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                // Type 0 is the only value addressChange accepts, so this screen's own request is
                // the one whose result updates the address.
                Intent intent = new Intent(this, ClockInAddressActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("city", city);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.iv_s_photo1:

                // Opens a single-image gallery that also allows the camera and GIFs; the chosen
                // file comes back through onActivityResult with code 171.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideImageEngine.getInstance())
                        .theme(R.style.picture_QQ_style)//主题样式设置
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .synOrAsy(true)
                        .isGif(true)
                        .minimumCompressSize(500)
                        .forResult(171);
                break;
            case R.id.iv_s_photo2:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideImageEngine.getInstance())
                        .theme(R.style.picture_QQ_style)//主题样式设置
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .synOrAsy(true)
                        .isGif(true)
                        .minimumCompressSize(500)
                        .forResult(172);
                break;
            case R.id.iv_s_photo3:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideImageEngine.getInstance())
                        .theme(R.style.picture_QQ_style)//主题样式设置
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .synOrAsy(true)
                        .isGif(true)
                        .minimumCompressSize(500)
                        .forResult(173);
                break;
            case R.id.tv_time:
                //展开时间选择
                timePicker.show();
                break;
            // Both publish buttons share one path; publish itself checks the mode.
            case R.id.ll_action_publish:
            case R.id.ll_publish:
                publish();
                break;
        }
    }


    /**
     * Long presses offer delete and preview for a filled slot; onActivityResult handles normal
     * taps that pick photos.
     */
    private void bindPhotoLongClick()
    {
        // 绑定长按事件
        iv_s_photo1.setOnLongClickListener(v -> onLongClickPhoto1(v));
        iv_s_photo2.setOnLongClickListener(v -> onLongClickPhoto2(v));
        iv_s_photo3.setOnLongClickListener(v -> onLongClickPhoto3(v));
    }

    // photoPath1不为空的时候
    // 如果photoPath2 有值 ，就把photoPath2值赋值到photoPath1，删除photoPath2， 如果photoPath3 有值 ，就把photoPath3值赋值到photoPath2， 删除photoPath3
    // 否则清空photoPath1
    private boolean onLongClickPhoto1(View v) {

        if (!TextUtils.isEmpty(photoPath1)) {
            new ClockInActionSheetDialog(this).build()
                    .addItem("删除", null, i -> deletePhoto1(i))
                    .addItem("预览", null, i -> previewPhoto1(i))
                    .show();
        }
        return !TextUtils.isEmpty(photoPath1);
    }

    /**
     * With paths A, B, C, deleting leaves B, C, null and resets slot 3 to the placeholder but
     * keeps it visible. With A, B it leaves B and hides slot 3. With only A it clears everything
     * and hides slot 2.
     */
    private void deletePhoto1(int in)
    {
        if (!TextUtils.isEmpty(photoPath2)) {

            photoPath1 = photoPath2;

            GlideApp.with(this).load(photoPath1).into(iv_s_photo1);

            // photoPath3如果有值，需要赋值给 photoPath2
            if (!TextUtils.isEmpty(photoPath3)) {

                photoPath2 = photoPath3;

                photoPath3 = null;

                GlideApp.with(this).load(photoPath2).into(iv_s_photo2);

                iv_s_photo3.setImageResource(R.mipmap.ic_clock_in_img);
            } else {

                photoPath2 = null;

                iv_s_photo2.setImageResource(R.mipmap.ic_clock_in_img);

                iv_s_photo3.setVisibility(View.GONE);
            }
        } else {

            photoPath1 = null;
            iv_s_photo2.setVisibility(View.GONE);

            iv_s_photo1.setImageResource(R.mipmap.ic_clock_in_img);
        }
    }

    /**
     * Previews just this slot's image as a one-item list starting at index 0.
     */
    private void previewPhoto1(int in)
    {
        List<String> imgs = new ArrayList<>();

        imgs.add(photoPath1);

        ImagePreview.getInstance().setContext(this)
                .setIndex(0)
                .setImageList(imgs)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysThumb)
                .start();
    }

    // photoPath2不为空的时候
    // 如果photoPath3 有值 ，就把photoPath3值赋值到photoPath2， 删除photoPath3
    // 否则清空photoPath2
    private boolean onLongClickPhoto2(View v) {

        // Same return rule as slot 1: true only when photoPath2 is filled.
        if (!TextUtils.isEmpty(photoPath2)) {
            new ClockInActionSheetDialog(this).build()
                    .addItem("删除", null, i -> deletePhoto2(i))
                    .addItem("预览", null, i -> previewPhoto2(i))
                    .show();
        }
        return !TextUtils.isEmpty(photoPath2);
    }

    /**
     * With B, C in slots 2 and 3, deleting leaves C in slot 2 and a visible empty slot 3. With
     * only B, it empties slot 2 and hides slot 3, so the next free slot stays the last visible
     * one.
     */
    private void deletePhoto2(int i)
    {
        // photoPath3如果有值，photoPath3需要赋值给 photoPath2
        if (!TextUtils.isEmpty(photoPath3)) {

            photoPath2 = photoPath3;

            photoPath3 = null;

            GlideApp.with(this).load(photoPath2).into(iv_s_photo2);

            iv_s_photo3.setImageResource(R.mipmap.ic_clock_in_img);
        }else{
            photoPath2 = null;

            iv_s_photo3.setVisibility(View.GONE);

            iv_s_photo2.setImageResource(R.mipmap.ic_clock_in_img);
        }
    }

    private void previewPhoto2(int in)
    {
        List<String> imgs = new ArrayList<>();

        imgs.add(photoPath2);

        ImagePreview.getInstance()
                .setContext(this)
                .setIndex(0)
                .setImageList(imgs)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysThumb)
                .start();
    }

    // photoPath3不为空的时候
    // 删除时清空photoPath3
    private boolean onLongClickPhoto3(View v) {
        if (!TextUtils.isEmpty(photoPath3)) {
            new ClockInActionSheetDialog(this).build()
                    .addItem("删除", null, i -> deletePhoto3(i))
                    .addItem("预览", null, i -> previewPhoto3(i))
                    .show();
        }
        return !TextUtils.isEmpty(photoPath3);
    }

    /**
     * Nothing follows slot 3, so deleting only clears it and shows the placeholder again.
     */
    private void deletePhoto3(int i)
    {
        photoPath3 = null;

        iv_s_photo3.setImageResource(R.mipmap.ic_clock_in_img);
    }

    private void previewPhoto3(int i)
    {
        List<String> imgs = new ArrayList<>();

        imgs.add(photoPath3);

        ImagePreview.getInstance()
                .setContext(this)
                .setIndex(0)
                .setImageList(imgs)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysThumb)
                .start();
    }

    //发布
    private void publish() {
        // An empty or null editor text becomes null, so one isEmpty check covers both cases.
        final String title = cet_title.getText() != null && !TextUtils.isEmpty(cet_title.getText().toString()) ?
                cet_title.getText().toString() : null;
        final String content = cet_content.getText() != null && !TextUtils.isEmpty(cet_content.getText().toString()) ?
                cet_content.getText().toString() : null;

        // The checks run in a fixed order (title, content, then topics in activity mode), and the
        // first failure shows a toast and stops.
        if (TextUtils.isEmpty(title)) {
            ToastUtils2.showToast("您还未填写标题");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtils2.showToast("您还未填写内容");
            return;
        }

        String labels = null;

        // Collects the selected label ids into a JSON array string; selected ids 3 and 7 become
        // "[3,7]".
        if (activityId != -1) {
            List<Integer> stringList = new ArrayList<>();

            for (ClockInLabelBean bean : this.labels) {
                if (bean.isSelect()) {
                    stringList.add(bean.getId());
                }
            }

            if (stringList.size() == 0) {
                ToastUtils2.showToast("您还未选择话题");
                return;
            }

            labels = JSON.toJSONString(stringList);
        }


        // Checked after validation, so a second tap during a submission still shows validation
        // toasts but starts no second request.
        if (submitting) return;

        // Dismissed later by showUploadFailDialog, onSaveResult or onSaveError.
        loadingDialog.showMessage("");

        // Filled paths are added in slot order with empty ones skipped; saveClockIn then maps the
        // returned list by position.
        final List<String> photoList = new ArrayList<>();
        if (!TextUtils.isEmpty(photoPath1)) {
            photoList.add(photoPath1);
        }
        if (!TextUtils.isEmpty(photoPath2)) {
            photoList.add(photoPath2);
        }
        if (!TextUtils.isEmpty(photoPath3)) {
            photoList.add(photoPath3);
        }

        //先上传图片
        if (photoList.size() > 0) {
            // Set before the upload starts so repeated taps return at the guard above;
            // showUploadFailDialog and the save handlers clear it.
            submitting = true;
            // Copied into an effectively final local so the anonymous callback can use it.
            String finalLabels = labels;
            FileUpdate.uploadFiles(photoList, new FileUpdate.FliesUpdateCallBack() {
                @Override
                public void onSuccess(HttpBean res) {

                    // Only a non-empty list of returned image strings goes on to save; a null
                    // body, null data or an empty list gives the same choice as an outright
                    // failure.
                    if (res != null && res.getData() != null) {
                            List<String> imgs = (List<String>) res.getData();
                        if (imgs != null && imgs.size() > 0) {
                            saveClockIn(title, content, imgs, finalLabels);
                        } else {
                            //图片上传失败，但是依然是否保存打卡信息
                            showUploadFailDialog(title, content, finalLabels);
                        }
                    } else {
                        //图片上传失败，但是依然是否保存打卡信息
                        showUploadFailDialog(title, content, finalLabels);
                    }
                }

                @Override
                public void onFail() {
                    //图片上传失败，但是依然是否保存打卡信息
                    showUploadFailDialog(title, content, finalLabels);
                }
            });
        } else {
            //保存信息
            saveClockIn(title, content, null, labels);
        }
    }

    //图片上传失败，是否继续保存打卡信息
    private void showUploadFailDialog(String title, String content, String labels)
    {
        // Clears the flag and the loader before asking, so the user can either save without images
        // or cancel and keep the form to publish again.
        submitting = false;

        if (loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("图片上传失败，是否继续保存打卡信息？")
                .setPositiveButton("保存", (dialog, id) -> onRetrySave(title, content, labels, dialog, id))
                .setNegativeButton("取消", (dialog, id) -> onCancelRetry(dialog, id));
        builder.show();
    }

    /**
     * Saves with null images, so the check-in is stored without photos.
     */
    private void onRetrySave(String title, String content, String labels, DialogInterface dialog, int id)
    {
        saveClockIn(title, content, null, labels);
    }

    private static void onCancelRetry(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }

    /**
     * Builds the request map from the form, position and shot date, then subscribes to save2; the
     * result goes to onSaveResult or onSaveError.
     */
    private void saveClockIn(String title, String content, List<String> imgs, String labels) {

        // Also set here because the retry dialog reaches this method after showUploadFailDialog
        // has cleared the flag.
        submitting = true;

        HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        params.put("place", address);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("shotTime", shotTime);

        if (imgs != null && imgs.size() > 0) {

            // Index 0 goes to imgSrc, 1 to imgSrc2 and 2 to imgSrc3, and any later entries are
            // ignored; two URLs fill only imgSrc and imgSrc2.
            for (int i = 0; i < imgs.size(); i++) {

                if (i == 0) {
                    params.put("imgSrc", imgs.get(i));
                }
                if (1 == i) {

                    params.put("imgSrc2", imgs.get(i));
                }
                if (2 == i) {
                    params.put("imgSrc3", imgs.get(i));
                }

            }
        }

        // Activity mode sends activityId, the label JSON and isShare 1. Default mode sends isShare
        // 1 or 0 from the checkbox and leaves out activityId and labels.
        if (activityId != -1) {
            params.put("activityId", activityId);
            params.put("labels", labels);
            params.put("isShare", 1);
        } else {
            if (cb_gx.isChecked()) {
                params.put("isShare", 1);
            } else {
                params.put("isShare", 0);
            }
        }

        addDisposable(
            RetrofitHelper.create(ClockInServer.class).save2(params)
                .subscribe(
                    res -> onSaveResult(res),
                    error -> onSaveError(error)
                )
        );
    }

    /**
     * A non-null entity counts as success. The entity is tagged with the mode, a refresh event
     * names "action_list" or "default_list", and the entity itself is posted before the screen
     * closes.
     */
    private void onSaveResult(SaveMapInfoBean res) throws Exception {
        if (loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        submitting = false;

        // On failure the screen stays open with submitting cleared, so the user can publish again.
        if (res != null && res.getEntity()!=null) {

            ToastUtils2.showToast("打卡成功");

            MapClockInBean bean = res.getEntity();

            if (activityId!=-1){
                //刷新活动地图打卡列表
                bean.setAction(true);

                EventBus.getDefault().post(new MapListRefreshEvent("action_list"));
            }else{
                //刷新地图打卡列表
                bean.setAction(false);

                EventBus.getDefault().post(new MapListRefreshEvent("default_list"));
            }

            EventBus.getDefault().post(bean);

            finish();
        } else {
            ToastUtils2.showToast("打卡失败，请重试");
        }
    }


    /**
     * Hides the loader, clears the flag so publishing can be retried, and shows the exception's
     * message as a toast.
     */
    private void onSaveError(Throwable error) throws Exception {
        if (loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        submitting = false;

        error.printStackTrace();

        ToastUtils2.showToast(error.getMessage());
    }

    /**
     * Handles only RESULT_OK results for codes 171 to 173 and takes the first selected item,
     * preferring its compressed path when compression happened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 171:
                case 172:
                case 173:
                    if (data != null && PictureSelector.obtainMultipleResult(data) != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null && selectList.size() > 0 && !TextUtils.isEmpty(selectList.get(0).getPath())) {
                            LocalMedia bean = selectList.get(0);
                            String photoPath;
                            if (bean.isCompressed()) {
                                // 压缩过，以压缩图片为准
                                photoPath = bean.getCompressPath();
                            } else {
                                // 原图，没有压缩过，为原图
                                photoPath = bean.getPath();
                            }

                            // Filling slot 1 reveals slot 2 if it is empty, and filling slot 2
                            // reveals slot 3 if it is empty; picking into a slot again just
                            // replaces its path.
                            switch (requestCode) {
                                case 171:
                                    photoPath1 = photoPath;

                                    if (TextUtils.isEmpty(photoPath2)) {
                                        iv_s_photo2.setVisibility(View.VISIBLE);
                                    }

                                    GlideApp.with(this).load(photoPath1).into(iv_s_photo1);
                                    break;
                                case 172:
                                    photoPath2 = photoPath;

                                    if (TextUtils.isEmpty(photoPath3)) {
                                        iv_s_photo3.setVisibility(View.VISIBLE);
                                    }

                                    GlideApp.with(this).load(photoPath2).into(iv_s_photo2);
                                    break;
                                case 173:
                                    photoPath3 = photoPath;

                                    GlideApp.with(this).load(photoPath3).into(iv_s_photo3);
                                    break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    // 地址更改
    @Subscribe
    public void addressChange(ClockInAddressBean bean) {
        if (bean != null && bean.getType() == 0) {
            address = bean.getAddress();
            longitude = bean.getLongitude();
            latitude = bean.getLatitude();

            tv_address.setText(address);

            tv_lon_lat.setText(PriceUtils.format(longitude, 8) + "°E," + PriceUtils.format(latitude, 8) + "°N");
        }
    }
}
