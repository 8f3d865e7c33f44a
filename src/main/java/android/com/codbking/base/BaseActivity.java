/*
 * Ties each activity's lifetime to the app and to its Rx requests. onCreate registers it through
 * AppDelegate, addDisposable collects subscriptions, and onDestroy disposes them and unregisters.
 * AppDelegate's callbacks must therefore be set before the first activity starts.
 */
package android.com.codbking.base;

import android.com.codbking.app.AppDelegate;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's activities. Subclasses set their own layout and bind their views; this class
 * registers the activity with the app and disposes the requests it was given when it is destroyed.
 */
public class BaseActivity extends AppCompatActivity {

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDelegate.getInstance().registerActivity(this);
    }

    /**
     * Disposed in onDestroy. A null disposable is ignored.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Full screen: call before setContentView.
     */
    public void hideStatusBar() {
        // FLAG_FULLSCREEN is given as both the flags and the mask, so only that one window flag
        // changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every collected request, so their results no longer reach this finished
        // activity's views.
        disposables.clear();
        AppDelegate.getInstance().unregisterActivity(this);
    }
}
