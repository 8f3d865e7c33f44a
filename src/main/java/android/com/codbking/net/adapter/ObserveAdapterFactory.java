/*
 * Wraps Retrofit's RxJava2 Observable results so that callers receive, on the main thread, only
 * responses whose JSON code field means success. get declines non-Observable types. Otherwise it
 * delegates to the next adapter and lifts that adapter's Observable with an observer that checks
 * each value's code, forwards it or turns it into a NetThrowable, and dismisses the loading dialog
 * on error or completion. Dialog and toast calls depend on the FragmentManager taken from the
 * constructor's context; without one they do nothing.
 */
package android.com.codbking.net.adapter;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.net.HttpBean;
import android.com.codbking.util.DialogUtils;
import android.com.codbking.util.LogUtils;
import android.com.codbking.views.Toaster;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableOperator;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Desc：统一处理网络返回数据格式
 */
public class ObserveAdapterFactory extends CallAdapter.Factory {

    private String message;
    private static final String TAG = "ObserveOnMainCallAdapte";

    /**
     * Set only when the constructor receives an AppCompatActivity. When null, the dialog and the
     * toasts are disabled.
     */
    FragmentManager manager;

    private void showDialog() {
        if (manager != null) {
            DialogUtils.showLoading(manager);
        }
    }
    final void dismissDialog() {
        if (manager != null) {
            DialogUtils.dismissLoading(manager);
        }
    }
    /**
     * Toasts with the application context, but only when a FragmentManager exists.
     */
    final void showError(String error) {
        if (manager != null) {
            Toaster.showToast(AppDelegate.getContext(),error);
        }
    }

    public ObserveAdapterFactory() {
    }

    public ObserveAdapterFactory(Context context, String m) {
        if (context instanceof AppCompatActivity) {
            manager = ((AppCompatActivity) context).getSupportFragmentManager();
        }
        message = m;
        // The dialog opens at construction, so it is showing before any request is subscribed.
        showDialog();
    }


    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null makes Retrofit try the next factory for other return types.
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        // Passing this makes Retrofit skip this factory and return the next one that can handle
        // the type, which here is the RxJava2 adapter.
        final CallAdapter adapter = retrofit.nextCallAdapter(this, returnType, annotations);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Object adapt(final Call<Object> call) {

                Observable<Object> observable = (Observable<Object>) adapter.adapt(call);
                //设置指定线程
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).lift(new ObservableOperator<Object, Object>() {
                    @Override
                    public Observer<? super Object> apply(Observer<? super Object> observer) throws Exception {

                        return new Observer<Object>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                observer.onSubscribe(d);
                            }

                            @Override
                            public void onNext(Object value) {
                                // The value is serialized with FastJson and parsed again just to
                                // read the code and msg fields. Any response type therefore works
                                // as long as its JSON has those fields.
                                HttpBean bean = null;
                                try {
                                    String jsonString = JSON.toJSONString(value);
                                    JSONObject jsonObject = JSON.parseObject(jsonString);
                                    int code = jsonObject.getInteger("code");
                                    String msg = jsonObject.getString("msg");
                                    bean = new HttpBean();
                                    bean.setCode(code);
                                    bean.setMsg(msg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (value != null) {
                                    LogUtils.logObjects("netlog","bean.getCode() ="+bean.getCode());
                                    // Codes 0 and 200 both count as success, so {"code":200} is
                                    // passed on unchanged. Take code -1 with msg "x": if
                                    // isFeatureEnabled(-1) is true, clearData runs and this value
                                    // is not sent downstream. Otherwise the observer gets
                                    // NetThrowable(-1, "x") and "x" is toasted.
                                    if (bean.getCode() == NetStatus.CODE_SUCCESS || 200 == bean.getCode()) {
                                        observer.onNext(value);
                                    } else {
                                        if (AppDelegate.getInstance().isFeatureEnabled(bean.getCode())) {
                                            AppDelegate.getInstance().clearData();
                                        } else {
                                            NetThrowable throwable = new NetThrowable(bean.getCode(), bean.getMsg());
                                            observer.onError(throwable);
                                            showError(bean.getMsg());
                                        }

                                    }
                                } else {
                                    observer.onNext(value);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A throwing downstream onError is caught here, so the toast below
                                // still runs.
                                try {
                                    observer.onError(e);
                                    dismissDialog();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                String msg = e.getMessage();
                                if (manager != null) {
                                    // A message containing the DNS failure text gets the
                                    // check-your-connection toast. Every other error, including
                                    // HTTP and timeout failures, gets the generic server-error
                                    // toast.
                                    if (!TextUtils.isEmpty(msg) && msg.contains("No address associated with hostname")) {
                                        showError("网络错误，请检查网络连接");
                                    } else {
                                        showError("服务器异常");
                                    }
                                } else {
                                    return;
                                }
                            }

                            @Override
                            public void onComplete() {
                                // The dialog is dismissed before completion is forwarded.
                                try {
                                    dismissDialog();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                observer.onComplete();
                            }
                        };
                    }
                });
            }
        };
    }


}
