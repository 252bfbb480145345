package com.solrolor.etccb_android.utils;

import android.text.method.ReplacementTransformationMethod;
import android.widget.EditText;

public class DataTransformUtil {

    /**
     * 输入框中的小写字母显示为大写
     */
    public static void lowCase2UpperCase(EditText editText) {
        editText.setTransformationMethod(new ReplacementTransformationMethod() {
            @Override
            protected char[] getOriginal() {
                return "abcdefghijklmnopqrstuvwxyz".toCharArray();
            }

            @Override
            protected char[] getReplacement() {
                return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }
        });
    }
}
