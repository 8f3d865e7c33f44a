/*
 * Key-value storage on the "draratra" SharedPreferences file with an in-memory HashMap in front of
 * it. Strings and JSON-serialised objects share one map and one file; reads check the map first
 * and fall back to disk, filling the map on a hit, and writes update both. The static block needs
 * the APP instance to exist before any method is first called.
 */
package com.draratra.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.draratra.app.APP;

import java.util.HashMap;

/**
 * 存储
 */

public class ShareData {

    private static final String TAG = "ShareData";
    //在内存里面缓存一份
    private static HashMap<String, Object> hashMap = new HashMap<>();
    private static SharedPreferences spf;

    static {
        spf = APP.getInstance().getSharedPreferences("draratra", Context.MODE_APPEND);
    }

    private static void spfSave(String key, String value) {
        // commit writes synchronously on the calling thread.
        spf.edit().putString(key, value).commit();
    }

    public static void saveBoolean(String key, boolean value) {
        // Booleans bypass the memory map and go straight to disk.
        spf.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key) {

        return spf.getBoolean(key, false);
    }

    public static void save(String key, String value) {
        if (hashMap.containsKey(key)) {
            Object objValue = hashMap.get(key);
            // An empty value drops the cached entry and overwrites the stored string, so a later
            // get returns "".
            if (TextUtils.isEmpty(value)) {
                hashMap.remove(key);
                spfSave(key, value);
                return;
            }
            // An unchanged value skips the disk write: saving "a" twice under one key writes only
            // once.
            if (value.equals(objValue)) {
                return;
            }
            hashMap.put(key, value);
            spfSave(key, value);
        } else {
            hashMap.put(key, value);
            spfSave(key, value);
        }
    }


    public static String get(String key) {
        if (hashMap.containsKey(key)) {
            Object objValue = hashMap.get(key);
            // An entry cached by setObject is returned here as its toString text.
            return objValue.toString();
        } else {
            String value = spf.getString(key, "");
            if (!TextUtils.isEmpty(value)) {
                hashMap.put(key, value);
                return value;
            }
            return "";
        }
    }

    public static <T> T getObject(String key, Class<T> tClass) {

        if (hashMap.containsKey(key)) {
            Object objValue = hashMap.get(key);

            if (objValue != null) {
                // Unchecked cast: the cached object is returned as is, without checking it against
                // tClass.
                return (T) objValue;
            }
        } else {
            String value = spf.getString(key, "");
            if (!TextUtils.isEmpty(value)) {
                T obj = JSON.parseObject(value, tClass);
                hashMap.put(key, obj);
                return obj;
            }
        }
        return null;
    }

    public static void setObject(String key, Object value) {

        if (hashMap.containsKey(key)) {
            Object objValue = hashMap.get(key);
            if (value == null) {
                hashMap.remove(key);
                spfSave(key, "");
                return;
            }
            // Only the identical instance is skipped; an equal but different object is serialised
            // and written again.
            if (value == objValue) {
                return;
            }
            hashMap.put(key, value);
            spfSave(key, JSON.toJSONString(value));
        } else {
            hashMap.put(key, value);
            spfSave(key, JSON.toJSONString(value));
        }
    }
}
