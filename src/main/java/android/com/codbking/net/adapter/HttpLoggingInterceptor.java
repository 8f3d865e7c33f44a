/*
 * Sits in an OkHttp chain. At NONE it only passes the request on. At BODY it logs the request
 * line, headers and body, runs the rest of the chain while timing it, then logs the response's
 * status, headers and body. Both bodies are read fully into memory for logging.
 */
package android.com.codbking.net.adapter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each request and response through the given Logger. At BODY the headers and bodies are
 * logged too; multipart bodies (file uploads) are left out.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE,
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    private Level level = Level.NONE;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Checked on every call, so setLevel takes effect from the next request.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        logger.log(request.headers().toString());
        RequestBody body = request.body();
        if (body != null) {
            if (isMultipart(body.contentType())) {
                logger.log("(multipart body omitted)");
            } else {
                Buffer buffer = new Buffer();
                // The body is serialised into this buffer only for logging; the chain writes it
                // again when sending.
                body.writeTo(buffer);
                logger.log(buffer.readUtf8());
            }
        }
        logger.log("--> END " + request.method());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Covers everything after this interceptor, including the network exchange.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        logger.log(response.headers().toString());
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // Reads into the source's buffer and logs a copy, so the caller can still read it.
            BufferedSource source = responseBody.source();
            // Long.MAX_VALUE asks for the whole body, so all of it is buffered before the response
            // is returned.
            source.request(Long.MAX_VALUE);
            logger.log(source.buffer().clone().readUtf8());
        }
        logger.log("<-- END HTTP");
        return response;
    }

    private static boolean isMultipart(MediaType type) {
        // Only the main type is compared, so multipart/form-data and every other multipart subtype
        // are skipped. A body without a content type is logged.
        return type != null && "multipart".equals(type.type());
    }
}
