/*
 * Lenient number parsing helper.
 */
package com.solrolor.etccb_android.common;

public class StringUtils {

    /**
     * 字符串转 double，不是数字时为 0
     */
    public static double Convert2Double(String str) {
        try {
            // Null throws inside the try and also yields 0; " 2 " gives 2.0 and "1e3" gives
            // 1000.0.
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
