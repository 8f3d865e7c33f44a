/*
 * Builds Retrofit service proxies that share one request pipeline. Each call gets a fresh OkHttp
 * client whose first interceptor adds common query parameters and headers, followed by a
 * body-level logger, FastJson conversion and two call adapters. The create overloads differ only
 * in base URL and in which ObserveAdapterFactory they install. The context overload's factory
 * shows a loading dialog at once. Each create call builds a new OkHttpClient and Retrofit
 * instance.
 */
package android.com.codbking.net;

import android.com.codbking.app.AppDelegate;
import android.com.codbking.net.adapter.HttpLoggingInterceptor;
import android.com.codbking.net.adapter.ObserveAdapterFactory;
import android.com.codbking.net.bean.CityBean;
import android.content.Context;
import android.util.Log;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class BaseRetrofitHelper {
    /**
     * Base URL for the create methods without a host. It is read once from
     * AppDelegate.getInstance().getApiBaseUrl() when the class loads, so later changes to that value
     * are not picked up.
     */
    private static final String HOST;

    private static final String TAG = "BaseRetrofitHelper";

    /**
     * Sends each line from the logging interceptor to logcat at info level under TAG. At level
     * BODY this includes full request and response bodies.
     */
    public static class HttpLogger implements HttpLoggingInterceptor.Logger {

        @Override
        public void log(String message) {
            Log.i(TAG, message);
        }
    }

    static {
        HOST = AppDelegate.getInstance().getApiBaseUrl();
    }

    /**
     * Uses HOST as it was fixed when the class loaded.
     */
    private static Retrofit.Builder getBuilder() {
        return getBuilder(HOST);
    }

    private static Retrofit.Builder getBuilder(String host) {
        HttpLogger logger = new HttpLogger();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Connect times out after 15 seconds, and reads and writes after 20. The custom
        // interceptor is added before the logger, so the logged request already carries the added
        // parameters and headers.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response;
                        Request request = chain.request();
                        // A path containing the login path as a substring gets only the
                        // resource parameter and headers. Every other request also gets city
                        // coordinates and the auth header.
                        if (request.url().encodedPath().contains(AppDelegate.getInstance().getLoginPath())) {
                            // Only the resource parameter is appended, after any query the service
                            // already built; for example, /path?x=1 becomes
                            // /path?x=1&resource=Android.
                            HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
                            Request.Builder requestBuilder1 = request.newBuilder();
                            httpUrlBuilder.addEncodedQueryParameter("resource", "Android"); //添加公共参数
                            requestBuilder1.url(httpUrlBuilder.build());
                            response = chain.proceed(requestBuilder1
                                    .addHeader("resource", "Android")
                                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                                    .build()); //添加公共参数
                        } else {
                            Request.Builder requestBuilder = request.newBuilder();
                            HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
                            // With no city set, the coordinates are skipped but resource is still
                            // added. Doubles are formatted by string concatenation, so 116.4
                            // becomes "116.4".
                            CityBean city = AppDelegate.getInstance().getCity();
                            if (city != null) {
                                double lon = city.getLongitude();
                                double lat = city.getLatitude();
                                httpUrlBuilder.addEncodedQueryParameter("longitude", "" + lon);
                                httpUrlBuilder.addEncodedQueryParameter("latitude", "" + lat);
                            }
                            httpUrlBuilder.addEncodedQueryParameter("resource", "Android"); //添加公共参数
                            requestBuilder.url(httpUrlBuilder.build());
                            // OkHttp rejects a null header name or value, so getAuthHeaderName and
                            // getAuthToken must return non-null here.
                            response = chain.proceed(requestBuilder
                                    .addHeader(AppDelegate.getInstance().getAuthHeaderName(), AppDelegate.getInstance().getAuthToken())
                                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                                    .build()); //添加公共参数
                        }
                        return response;
                    }
                })
                .addInterceptor(interceptor);
        // Retrofit rejects a base URL whose path does not end in '/', so host must end with it.
        return new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(FastJsonConverterFactory.create())
                .baseUrl(host);
    }


    /**
     * Installs ObserveAdapterFactory before the RxJava2 factory, so Retrofit asks it first. It
     * handles Observable return types by wrapping the Rx adapter's result. This factory has no
     * FragmentManager, so it shows no dialog or toast.
     */
    public <T> T create(final Class<T> service, String host) {
        return getBuilder(host).addCallAdapterFactory(new ObserveAdapterFactory()).addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(service);
    }

    public <T> T create(final Class<T> service) {
        return getBuilder().addCallAdapterFactory(new ObserveAdapterFactory()).addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(service);
    }

    /**
     * The factory receives the context and opens a loading dialog while this method runs, before
     * any request is made. The dialog and error toasts appear only when context is an
     * AppCompatActivity.
     */
    public <T> T create(Context context, final Class<T> service) {
        return getBuilder().addCallAdapterFactory(new ObserveAdapterFactory(context, "")).addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(service);
    }


}
