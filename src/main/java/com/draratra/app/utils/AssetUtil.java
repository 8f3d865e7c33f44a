/*
 * Reads a bundled asset file as UTF-8 text and parses it with fastjson into one object or a list
 * of objects.
 */
package com.draratra.app.utils;

import com.alibaba.fastjson.JSON;
import com.draratra.app.APP;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AssetUtil {

    public static String open(String name) {

        String jsonString = "";
        try {
            InputStream inputStream = APP.getInstance().getAssets().open(name);
            // available() sizes the buffer for the whole asset before the single read.
            int length = inputStream.available();

            byte[] bytes = new byte[length];
            inputStream.read(bytes);
            jsonString = new String(bytes, "utf8");


        } catch (IOException e) {
            // On an IOException the method still returns normally, handing the empty string to the
            // caller.
            e.printStackTrace();
        }
        return jsonString;
    }

    public static <T> T getObject(String name, Class<T> tClass) {
        return JSON.parseObject(open(name), tClass);
    }

    public static <T> List<T> getArray(String name, Class<T> tClass) {
        return JSON.parseArray(open(name), tClass);
    }
}
