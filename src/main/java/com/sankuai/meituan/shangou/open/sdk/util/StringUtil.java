package com.sankuai.meituan.shangou.open.sdk.util;

public class StringUtil {

    /**
     * True for null, "" and text of white space only.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
