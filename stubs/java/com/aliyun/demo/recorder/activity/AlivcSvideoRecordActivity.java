// Stand-in for the Aliyun video demo's recorder screen AlivcSvideoRecordActivity (module source
// not here). No camera or encoder is here: the screen opens empty and records nothing.
package com.aliyun.demo.recorder.activity;

import android.app.Activity;
import android.content.Intent;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

public class AlivcSvideoRecordActivity extends Activity {

    public static void startRecord(Activity activity, AliyunSnapVideoParam param, String entrance) {
        Intent intent = new Intent(activity, AlivcSvideoRecordActivity.class);
        intent.putExtra("entrance", entrance);
        activity.startActivity(intent);
    }
}
