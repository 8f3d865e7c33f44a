/*
 * Builds one debug line from any objects, so calls need no string concatenation. For example,
 * (tag, "id", 3) logs "id 3", and a null object prints as "null".
 */
package android.com.codbking.util;

import android.util.Log;

public class LogUtils {

    /**
     * Logs the objects at debug level, separated by spaces; a Throwable is logged with its stack
     * trace.
     */
    public static void logObjects(String tag, Object... objects) {
        StringBuilder builder = new StringBuilder();
        for (Object object : objects) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(object instanceof Throwable ? Log.getStackTraceString((Throwable) object) : String.valueOf(object));
        }
        Log.d(tag, builder.toString());
    }
}
