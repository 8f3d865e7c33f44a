/*
 * Shows a settings screen with a back control, a round icon, the SDK version text and the app's
 * own version name. onCreate inflates the layout before calling initView, because every
 * findViewById call there needs that content to exist.
 */
package com.aliyun.apsara.alivclittlevideo.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.apsara.alivclittlevideo.R;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.video.common.utils.image.ImageLoaderImpl;
import com.aliyun.video.common.utils.image.ImageLoaderOptions;

public class AlivcLittleSettingActivity extends AppCompatActivity {
    private int clickCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alivc_little_activity_setting);
        initView();
    }


    private void initView() {
        findViewById(R.id.fl_setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity is the back control's only action.
                finish();
            }
        });

        ImageView mIv = findViewById(R.id.iv_version_info_icon);
        ImageLoaderImpl iml = new ImageLoaderImpl();
        // The circle() option asks the loader to crop the icon into a round shape.
        iml.loadImage(this, R.mipmap.alivc_little_setting, new ImageLoaderOptions.Builder().circle().build()).into(mIv);


        TextView tvSdkVersion = findViewById(R.id.tv_sdk_version);
        // The short-video version is a fixed literal, while the player version is read at run time
        // from AliPlayerFactory.
        tvSdkVersion.setText(String.format("包含短视频版本号【%s】 \n 播放器版本号【%s】", "3.9.0", AliPlayerFactory.getSdkVersion()));
        TextView tvMineId = findViewById(R.id.tv_mine_id);
        String versionCode = getVersionName(this);
        // Appends the version name to a string resource; if the lookup failed, only the label is
        // shown.
        tvMineId.setText(getResources().getString(R.string.alivc_little_video_version_code) + versionCode);
    }


    /**
     * 获得对应包名的版本号
     *
     * @param context Context
     * @return 版本号
     */
    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Starts empty, so the method returns an empty string when the package lookup fails.
        String versionName = "";
        try {
            // Passing 0 as the flags asks for basic package info, which already includes
            // versionName.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed, and execution falls through to return the empty
            // default.
            e.printStackTrace();
        }

        return versionName;
    }

}
