/*
 * Small helpers turning news bean fields and raw strings into display values.
 */
package com.draratra.app.utils;

import android.text.TextUtils;

import com.draratra.app.net.bean.NewsBean;

public class VauleUtils {

    public static String getBeanImageUrl(NewsBean bean, int index) {
        try {
            // Any null along this chain or an out-of-range index yields null.
            return bean.postAndQuestionDto.pictures.get(index).url;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getCount(String str) {
        // The literal text "null", an empty string and null all display as "0".
        if ("null".equals(str)) {
            return "0";
        }
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    public static boolean isFlow(String str) {
        return "1".equals(str);
    }

    public static String getFlowStr(String str) {
        return ("1".equals(str)) ? "已关注" : "关注";
    }
}
