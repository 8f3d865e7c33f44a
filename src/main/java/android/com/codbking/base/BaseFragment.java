/*
 * Collects a fragment's Rx subscriptions in one CompositeDisposable and disposes them in
 * onDestroy, not onDestroyView. Requests therefore keep running while the fragment's view is torn
 * down and rebuilt.
 */
package android.com.codbking.base;

import android.support.v4.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's fragments: keeps the requests a fragment starts and disposes them when the
 * fragment is destroyed.
 */
public class BaseFragment extends Fragment {

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A null disposable is ignored.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * clear, unlike dispose, leaves the container open for later adds.
     */
    public void disposeAll() {
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeAll();
    }
}
