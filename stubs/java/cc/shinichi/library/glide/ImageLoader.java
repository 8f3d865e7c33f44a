// Stand-in for BigImageViewPager v4_4.0.2 (cc.shinichi.library, not served): glide.ImageLoader,
// which finds a URL's original download in Glide's disk cache and clears Glide's memory cache.
package cc.shinichi.library.glide;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageLoader {

    /**
     * Glide keeps a downloaded URL (its source data) under the SHA-256 of the URL (a GlideUrl
     * key with an empty signature), as entry file "key.0" of the default disk cache. Returns
     * null when the URL is not cached.
     */
    public static File getGlideCacheFile(Context context, String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(url.getBytes(Key.CHARSET));
            String safeKey = Util.sha256BytesToHex(digest.digest());
            File file = new File(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR), safeKey + ".0");
            return file.exists() ? file : null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static void clearMemory(Activity activity) {
        Glide.get(activity.getApplicationContext()).clearMemory();
    }
}
