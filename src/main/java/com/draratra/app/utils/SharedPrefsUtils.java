/*
 * Stores and reads single values in the private "cz_data" preferences file, choosing the typed
 * editor method or getter from the runtime class of the value or the default. Writes finish
 * through EditorCompat, which prefers the apply method found by reflection and falls back to
 * commit. put and get must agree on a key's type: a value stored as an Integer and read with a
 * Long default makes the preferences getter throw ClassCastException.
 */
package com.draratra.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPrefsUtils {

    public static void put(Context context, String key, Object object) {
        // A null context skips the write without any error.
        if (context == null)
            return;
        SharedPreferences sp = context.getSharedPreferences("cz_data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Any type not listed here, such as Double, reaches the last branch and is saved as its
        // toString text, so 1.5 is stored as the string "1.5".
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null is written as null, which takes the key's old value away.
            editor.putString(key, object == null ? null : object.toString());
        }
        EditorCompat.applyEditor(editor);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences("cz_data",
                Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // An unsupported or null default gives null even when the key holds a value, because the
        // default's type is what picks the getter.
        return null;
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        // Exceptions are printed and swallowed, so a failed removal is silent.
        try {
            SharedPreferences sp = context.getSharedPreferences("cz_data",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.remove(key);

            EditorCompat.applyEditor(editor);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static class EditorCompat {
        /**
         * Looked up once, when EditorCompat is first used; null means Editor exposes no public
         * apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        /**
         * A missing apply or any reflection failure falls through to commit, so the edit is still
         * saved. That fallback writes synchronously and blocks the caller until the write
         * completes.
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
                // fall through
            } catch (IllegalAccessException unused) {
                // fall through
            } catch (InvocationTargetException unused) {
                // fall through
            }
            editor.commit();
        }
    }
}
