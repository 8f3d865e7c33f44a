/*
 * Null-tolerant collection checks: size returns 0 for null, matching isEmpty, so callers need no
 * separate null test.
 */
package android.com.codbking.util;

import java.util.Collection;

public class CollectionUtils {

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
