/*
 * Turns a pinyin string into a section label: its first letter upper-cased, or one of two fixed
 * labels for digits and other input.
 */
package com.renvavan.ylmom.view.CityPicker.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {

    public static String getFirstLetter(String pinyin){
        /*取拼音首字母作为索引，"0" 对应定位，"1" 对应热门*/
        if (TextUtils.isEmpty(pinyin)) {
            return "定位";
        }
        String firstLetter = pinyin.substring(0, 1);
        // Only one character is tested. Example: "beijing" gives "B"; null, empty, "0" and any
        // non-letter other than "1" share one label.
        boolean matches = Pattern.compile("^[A-Za-z]+$").matcher(firstLetter).matches();
        if (matches) {
            return firstLetter.toUpperCase();
        } else if("0".equals(firstLetter)) {
            return "定位";
        } else if("1".equals(firstLetter)) {
            return "热门";
        } else {
            return "定位";
        }
    }
}
