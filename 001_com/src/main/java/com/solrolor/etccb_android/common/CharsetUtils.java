/*
 * Numeric text check helper.
 */
package com.solrolor.etccb_android.common;

public class CharsetUtils {

    /**
     * 是否为数字（可带符号与小数点）
     */
    public static boolean isNumeric(String str) {
        // "-1.5", ".5" and "5." pass; "+1", "-", "1e3" and "" fail.
        return str != null && str.matches("-?[0-9]*\\.?[0-9]*") && str.matches(".*[0-9].*");
    }
}
