/*
 * Reads a bundled asset as UTF-8 text through the application instance's asset manager, and parses
 * that text as a fastjson array of the given element type.
 */
package com.draratra.app.utils;

import com.alibaba.fastjson.JSON;
import com.draratra.app.APP;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AssetUtils {
    public static String readAssetText(String file) {
        try {
            InputStream ims = APP.getInstance().getAssets().open(file);
            // The buffer is sized from available(), which is taken here as the asset's full
            // length.
            int size = ims.available();

            //Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            ims.read(buffer);

            // Convert the buffer into a string.
            return new String(buffer, "utf8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // On an I/O failure the caller gets an empty string, and parseAssetList passes that on
            // to the JSON parser.
            return "";
        }
    }

    public static <T> List<T> parseAssetList(String file, Class<T> clazz) {
        String content = readAssetText(file);
        return JSON.parseArray(content, clazz);
    }
}
