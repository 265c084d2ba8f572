package com.elrivia.juku.libcommonfunc.utils;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * True for null, "" and the text "null" (what JSONObject.getString gives for a JSON null).
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }
}
