// Stand-in for RxPermissions 0.10.x (com.github.tbruyelle:rxpermissions, not served):
// request(permissions) emits true when all are granted. Granted ones answer at once; otherwise
// Android's permission dialog is asked through a headless support Fragment, whose result is
// emitted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private RxPermissionsFragment fragment;

    /** The activity must be a support FragmentActivity (the headless fragment lives in it). */
    public RxPermissions(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    fragment().request(permissions, emitter);
                    return;
                }
            }
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /** Added with commit(), not commitNow(), so a request made during a fragment transaction works. */
    private RxPermissionsFragment fragment() {
        if (fragment == null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RxPermissionsFragment();
                manager.beginTransaction().add(fragment, TAG).commit();
            }
        }
        return fragment;
    }

    public static class RxPermissionsFragment extends Fragment {

        private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
        private final SparseArray<String[]> waiting = new SparseArray<>();
        private int nextRequestCode = 42;

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Each request gets its own code, counting up from 42 and kept within 8 bits, which
            // support fragments require; the library uses the single code 42 for every request and
            // keeps one subject per permission name.
            int requestCode = nextRequestCode++ & 0xff;
            pending.put(requestCode, emitter);
            if (isAdded()) {
                requestPermissions(permissions, requestCode);
            } else {
                waiting.put(requestCode, permissions);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            for (int i = 0; i < waiting.size(); i++) {
                requestPermissions(waiting.valueAt(i), waiting.keyAt(i));
            }
            waiting.clear();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.get(requestCode);
            if (emitter == null) {
                return;
            }
            pending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
