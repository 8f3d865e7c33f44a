package com.draratra.app.ui.publish;

import android.com.codbking.base.BaseFragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.apsara.alivclittlevideo.constants.LittleVideoParamConfig;
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.editor.MediaActivity;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.aliyun.video.common.utils.ToastUtils;
import com.draratra.app.R;
import com.draratra.app.ui.clockin.DefaultClockInActivity;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.views.dialog.ClockInActionSheetDialog;

/**
 * Tab 2 of the main screen (发布): publish a Q&A, a travel note or a video, or clock in. Every entry
 * needs a login.
 */
public class PublishFragment extends BaseFragment {

    Unbinder unbinder;

    public static PublishFragment newInstance() {
        Bundle bundle = new Bundle();
        PublishFragment fragment = new PublishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.qdItem, R.id.travelsItem, R.id.videoItem, R.id.dakaItem})
    public void onViewClicked(View v) {
        if (!LoginUtils.requireLogin(getContext())) {
            return;
        }
        switch (v.getId()) {
            case R.id.qdItem:
                PublishQaActivity.start(getContext());
                break;
            case R.id.travelsItem:
                PublishTravelActivity.start(getContext());
                break;
            case R.id.videoItem:
                showVideoSheet();
                break;
            case R.id.dakaItem:
                startActivity(new Intent(getContext(), DefaultClockInActivity.class));
                break;
        }
    }

    /**
     * The same 拍摄 / 相册导入 sheet as the own profile's video tab.
     */
    private void showVideoSheet() {
        new ClockInActionSheetDialog(getContext()).build()
                .addItem("拍摄", ClockInActionSheetDialog.SheetItemColor.Blue, position -> {
                    // Recording and import both need API level 18 or higher.
                    if (Build.VERSION.SDK_INT >= 18) {
                        startVideoRecord();
                    } else {
                        ToastUtils.show(getActivity(), "手机版本过低，暂不支持录制");
                    }
                }).addItem("相册导入", ClockInActionSheetDialog.SheetItemColor.Blue, position -> {
                    if (Build.VERSION.SDK_INT >= 18) {
                        startVideoImport();
                    } else {
                        ToastUtils.show(getActivity(), "手机版本过低，暂不支持导入");
                    }
                })
                .show();
    }

    /**
     * 导入视频进行编辑操作
     */
    private void startVideoImport() {
        Intent intent = new Intent(getActivity(), MediaActivity.class);
        intent.putExtra("video_ratio", 3);
        intent.putExtra("crop_mode", LittleVideoParamConfig.Editor.VIDEO_SCALE);
        intent.putExtra("video_quality", LittleVideoParamConfig.Editor.VIDEO_QUALITY);
        intent.putExtra("video_framerate", 25);
        intent.putExtra("video_gop", 125);
        intent.putExtra("video_bitrate", 0);
        intent.putExtra("entrance", "community");
        startActivity(intent);
    }

    /**
     * 录制视频
     */
    private void startVideoRecord() {
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setRecordMode(2)
                .setBeautyLevel(80)
                .setBeautyStatus(false)
                .setCameraType(LittleVideoParamConfig.Recorder.CAMERA_TYPE)
                .setFlashType(LittleVideoParamConfig.Recorder.FLASH_TYPE)
                .setNeedClip(true)
                .setMaxDuration(15000)
                .setMinDuration(2000)
                .setVideoQuality(LittleVideoParamConfig.Recorder.VIDEO_QUALITY)
                .setGop(5)
                .setVideoCodec(LittleVideoParamConfig.Recorder.VIDEO_CODEC)
                .setMinVideoDuration(4000)
                .setMaxVideoDuration(29000)
                .setMinCropDuration(29000)
                .setFrameRate(25)
                .setCropMode(LittleVideoParamConfig.Crop.CROP_MODE)
                .build();
        AlivcSvideoRecordActivity.startRecord(getActivity(), recordParam, "community");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
