/*
 * Keeps string and JSON-serialized object values in the "draratra" preferences, with a static
 * HashMap in front of the file. Strings and objects share one key space and one map: puts update
 * both the map and the file, and gets fill the map on their first non-empty read. Booleans bypass
 * the map and go straight to the file.
 */
package com.draratra.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.draratra.app.APP;

import java.util.HashMap;

/**
 * Read-through cache over the "draratra" preferences. Once a key sits in the static map, later
 * changes to the file made elsewhere are not seen.
 */
public class SpCache {

  // 默认要用的SharedPreferences
  private static SharedPreferences prefs = APP.getInstance().getSharedPreferences("draratra",
      Context.MODE_APPEND);
  // 数据缓存
  private static HashMap<String, Object> cache = new HashMap<String, Object>();

  // 直接写入String到SP中
  private static void writeString(String key, String val) {
    // commit writes synchronously, so every string or object put blocks until it is saved.
    prefs.edit().putString(key, val).commit();
  }

  public static void putBoolean(String key, boolean b) {
    prefs.edit().putBoolean(key, b).commit();
  }
  public static boolean getBoolean(String key ) {
    return prefs.getBoolean(key, false);
  }


  /** 放入一个字符串 */
  public static void putString(String key, String val) {
    // For a key already in the map, an empty or null value drops the entry and is written through,
    // a different value replaces it, and an equal value skips the write. A new key is always
    // cached and written, even when empty.
    if (cache.containsKey(key)) {
      Object old = cache.get(key);
      if (TextUtils.isEmpty(val)) {
        cache.remove(key);
        writeString(key, val);
      } else if (!val.equals(old)) {
        cache.put(key, val);
        writeString(key, val);
      }
    } else {
      cache.put(key, val);
      writeString(key, val);
    }
  }

  /** 获取字符串 */
  public static String getString(String key) {

    try {
      if (cache.containsKey(key)) {
        Object str = cache.get(key);
        if (str != null) {
          return str.toString();
        }
      }

      // Empty values are never cached, so a missing key goes back to the preferences file on every
      // call.
      String val = prefs.getString(key, "");

      if (!TextUtils.isEmpty(val)) {
        cache.put(key, val);
      } else {
        return "";
      }
      return val;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * 获取任意对象
   *
   * @param key
   * @param clz
   * @param <T>
   */
  public static <T> T getObject(String key, Class<T> clz) {
    if (cache.containsKey(key)) {
      // The cached value is cast unchecked, so string and object entries need separate keys. An
      // entry set by putString comes back as a String whatever clz is, and the mismatch surfaces
      // at the caller.
      return (T) cache.get(key);
    }

    String val = prefs.getString(key, "");
    if (!TextUtils.isEmpty(val)) {
      // Unlike getString, nothing here catches a parse failure.
      T obj = JSON.parseObject(val, clz);
      cache.put(key, obj);
      return obj;
    } else {
      return null;
    }
  }

  /** 存入任意对象 */
  public static void putObject(String key, Object obj) {
    if (cache.containsKey(key)) {
      Object json = cache.get(key);

      // Null clears the map entry and stores "", which getObject then reads as absent and returns
      // null.
      if (obj == null) {
        cache.remove(key);
        writeString(key, "");
      } else if (obj != json) {
        cache.put(key, obj);
        writeString(key, JSON.toJSONString(obj));
      }
    } else {
      cache.put(key, obj);
      writeString(key, JSON.toJSONString(obj));
    }
  }
}
