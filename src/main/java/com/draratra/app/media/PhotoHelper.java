package com.draratra.app.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.draratra.app.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PhotoHelper {
    public static final int SELET_PHOTO = 100;
    public static final int SELET_PHOTO_COVER = 101;//封面


    public static void picPhoto(Activity activity, int requestCode) {
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                activity.startActivityForResult(getIntent(), requestCode);
            } else {
                ToastUtils.show("请申请权限后选择");
            }

        });
    }

    public static void picPhoto(Fragment fragment, int requestCode) {
        new RxPermissions(fragment.getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                fragment.startActivityForResult(getIntent(), requestCode);
            } else {
                ToastUtils.show("请申请权限后选择");
            }

        });
    }

    @NonNull
    private static Intent getIntent() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);

        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public static void handlerActivityResult(int requestCode, int resultCode, Intent data, Callback calllback) {
        Uri imageUri = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            if (calllback != null) {
                calllback.onback(requestCode, imageUri);
            }
        }


    }

    public interface Callback {
        void onback(int requestCode, Uri imageUri);
    }

}
