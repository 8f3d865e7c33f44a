/*
 * Shows an invite card with the user's invite code, avatar and nickname taken from intent extras.
 * From it the user can copy the code, open MyInviteActivity, go back, or save the card as an
 * image. Saving first requests write-storage permission, then renders the fl_invite container into
 * a bitmap on the main thread. A SaveBitmapThread writes the bitmap as a PNG and posts the file
 * path to MediaSaveHandler. The handler inserts the image into MediaStore, broadcasts a media
 * scan, dismisses the shared progressDialog and toasts; initData creates that dialog, so it must
 * run before any save.
 */
package com.draratra.app.ui.my;

import android.Manifest;
import android.app.ProgressDialog;
import android.com.codbking.base.BaseActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.ToastUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;


public class InviteFriendsActivity extends BaseActivity{
    @BindView(R.id.profileImage)
    CircleImageView profileImage;

    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;

    @BindView(R.id.fl_invite)
    FrameLayout fl_invite;

    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;

    /**
     * Taken from the USER_INVITE_ID extra; it is shown, copied to the clipboard and forwarded to
     * MyInviteActivity as is, so a missing extra means null in all three places.
     */
    String inviteId;//邀请码
    private ProgressDialog progressDialog;
    /**
     * Built during construction with the no-argument Handler constructor, so it is tied to the
     * main thread's looper and handleMessage runs there.
     */
    private MediaSaveHandler mediaHandler = new MediaSaveHandler(this);
    private class MediaSaveHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while a message is pending, in which
         * case handleMessage does nothing.
         */
        private WeakReference<InviteFriendsActivity> activityRef;

        public MediaSaveHandler(InviteFriendsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InviteFriendsActivity activity = activityRef.get();
            if (activity != null) {
                // msg.obj carries the absolute file path, and its last "/" segment becomes the
                // gallery title: ".../DCIM/Camera/AuthCode_5.png" gives "AuthCode_5.png".
                String path = (String)msg.obj;
                String[] pathSplits = path.split("/");
                String name = pathSplits[pathSplits.length -1];
                // If insertImage cannot find the file, the exception is only logged; the scan
                // broadcast, dialog dismissal and toast still run.
                try {
                    MediaStore.Images.Media.insertImage(activity.getApplicationContext().getContentResolver(),
                            path, name, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                // This reads the outer activity's progressDialog through the inner class's
                // implicit outer reference, not through activityRef.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils2.showToast("\u56fe\u7247\u4fdd\u5b58\u6210\u529f");
            }
        }
    }

    /**
     * 将截图保存到本地相册的线程
     */
    public class SaveBitmapThread extends Thread {
        /**
         * Rendered by captureView on the main thread before this thread starts, so run only
         * compresses and writes.
         */
        private Bitmap bitmap;
        public SaveBitmapThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            try {
                // The file path is the external storage root plus /DCIM/Camera/AuthCode_<current
                // millis>.png, so each save gets a new name unless two saves land in the same
                // millisecond.
                String path = Environment.getExternalStorageDirectory().getPath();
                String fileName = "AuthCode_" + System.currentTimeMillis() + ".png";
                File imageFile = new File(path + "/DCIM/Camera/" + fileName);
                // createNewFile does not create missing parent folders; if DCIM/Camera does not
                // exist, an exception is thrown and the catch block runs.
                imageFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

                // The path is handed to the handler instead of touching MediaStore or the dialog
                // from this thread.
                Message msg = Message.obtain();
                msg.obj = imageFile.getPath();
                mediaHandler.sendMessage(msg);
            } catch (Exception e) {
                // On any failure no message is sent, so no gallery insert or success toast
                // follows; the error is only printed.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * The most recently started save thread, cleared in onDestroy.
     */
    SaveBitmapThread saveThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        inviteId = getIntent().getStringExtra("USER_INVITE_ID");
        tv_invite_code.setText(inviteId);

        // The avatar and nickname extras are optional; each is applied only when non-empty, so
        // otherwise the layout's own defaults stay.
        String imageUrl = getIntent().getStringExtra("USER_IMAGE_URL");
        if(!TextUtils.isEmpty(imageUrl)){
            ImageUtils.loadImage(profileImage, imageUrl);
        }

        String nickName = getIntent().getStringExtra("USER_NICK_NAME");
        if(!TextUtils.isEmpty(nickName)){
            tv_nick_name.setText(nickName);
        }

        // Created once and reused for every save; only taps outside it are blocked from dismissing
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("\u6b63\u5728\u4fdd\u5b58\u56fe\u7247...");
        progressDialog.setCanceledOnTouchOutside(false);
    }


    @OnClick({R.id.tv_copy, R.id.tv_my_invite, R.id.tv_save, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // RxPermissions emits one Boolean for the requested permission, true only when it
                // is granted.
                com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(InviteFriendsActivity.this);
                rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Object o) {
                                // The observer is raw, so the emitted value arrives as Object and
                                // is cast back to Boolean.
                                onPermissionResult((Boolean) o);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }

                            public void onPermissionResult(Boolean granted) {
                                if (granted) {
                                    progressDialog.show();
                                    //截图
                                    saveThread =  new SaveBitmapThread(captureView(fl_invite));
                                    saveThread.start();
                                } else {
                                    ToastUtils2.showToast("\u8bf7\u7533\u8bf7\u6743\u9650\u540e\u9009\u62e9");
                                }
                            }
                        });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                // The clipboard receives the plain invite code, and a toast confirms the copy.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(inviteId);
                ToastUtils2.showToast("\u590d\u5236\u6210\u529f");
                break;
            case R.id.tv_my_invite:
                Intent toMyInviteIntent = new Intent(InviteFriendsActivity.this, MyInviteActivity.class);
                // The invite code is passed on under the same USER_INVITE_ID key this activity
                // reads.
                toMyInviteIntent.putExtra("USER_INVITE_ID", inviteId);
                startActivity(toMyInviteIntent);
                break;
        }
    }

    /**
     * Draws the view's current content into a new ARGB_8888 bitmap of its laid-out size, at 4
     * bytes per pixel: a 600×900 view gives 600×900×4 = 2,160,000 bytes. createBitmap throws if
     * the width or height is 0, so the view must already be laid out.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the save thread; a thread that is already running is not stopped
        // by this.
        if (saveThread != null) {
            mediaHandler.removeCallbacks(saveThread);
            saveThread = null;
        }
    }
}
