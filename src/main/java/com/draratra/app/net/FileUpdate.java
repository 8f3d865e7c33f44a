/*
 * Uploads images to file/upload as multipart parts and reports the result through callbacks. The
 * two update overloads build one part each, one from a file path and one from a content Uri read
 * fully into memory. Both go through upload, which hands the first returned URL to a
 * FileUpdateCallBack. uploadFiles sends every path in one request and passes the whole answer to a
 * FliesUpdateCallBack without unpacking it.
 */
package com.draratra.app.net;

import android.com.codbking.app.AppDelegate;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Image upload: posts the files as multipart parts named "file" to file/upload. The answer's data
 * is the list of the files' URLs, in the order sent.
 */
public class FileUpdate {

    /**
     * Every part gets this wildcard image type; the real format of the file is never inspected.
     */
    private static final MediaType IMAGE = MediaType.parse("image/*");

    interface UploadServer {
        @Multipart
        @POST("file/upload")
        Observable<HttpBean<List<String>>> upload(@Part List<MultipartBody.Part> files);
    }

    public interface FileUpdateCallBack {
        void onSuccess(String url);

        /**
         * The default does nothing, so a caller that needs only success may leave failures
         * unhandled.
         */
        default void onFail() {
        }
    }

    /**
     * Unlike FileUpdateCallBack, success here receives the raw answer rather than a single URL.
     */
    public interface FliesUpdateCallBack {
        void onSuccess(HttpBean bean);

        void onFail();
    }

    public static void update(String path, FileUpdateCallBack callBack) {
        File file = new File(path);
        // The file is not read here; the request body takes its bytes when the request is written.
        upload(Collections.singletonList(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(IMAGE, file))), callBack);
    }

    /**
     * Reads a picked image (content Uri) whole before sending it.
     */
    public static void update(Uri uri, FileUpdateCallBack callBack) {
        byte[] bytes;
        // The whole image is held in memory as a byte array before the request is built, and
        // try-with-resources closes the stream on every path.
        try (InputStream in = AppDelegate.getContext().getContentResolver().openInputStream(uri)) {
            bytes = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException | RuntimeException e) {
            callBack.onFail();
            return;
        }
        // The part is named after the Uri's last path segment, so a path ending in /42 sends the
        // name 42; a Uri with no segment sends "image".
        String name = uri.getLastPathSegment() == null ? "image" : uri.getLastPathSegment();
        upload(Collections.singletonList(MultipartBody.Part.createFormData("file", name, RequestBody.create(IMAGE, bytes))), callBack);
    }

    private static void upload(List<MultipartBody.Part> parts, FileUpdateCallBack callBack) {
        RetrofitHelper.create(UploadServer.class).upload(parts).subscribe(bean -> {
            List<String> urls = bean.getData();
            // Only the first URL is used because exactly one part was sent; a null or empty list
            // counts as a failure.
            if (urls != null && !urls.isEmpty()) {
                callBack.onSuccess(urls.get(0));
            } else {
                callBack.onFail();
            }
        }, e -> callBack.onFail());
    }

    public static void uploadFiles(List<String> paths, FliesUpdateCallBack callBack) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(IMAGE, file)));
        }
        // The whole answer goes to onSuccess, so the caller reads and checks the URL list from
        // getData itself; only an error from the observable calls onFail.
        RetrofitHelper.create(UploadServer.class).upload(parts).subscribe(callBack::onSuccess, e -> callBack.onFail());
    }
}
