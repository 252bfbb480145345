/*
 * Applies an all-caps input filter so letters typed or pasted into the field become uppercase; it
 * replaces any filters the field already has.
 */
package com.solrolor.etccb_android.utils;

import android.text.InputFilter;
import android.widget.EditText;

public class DataTransformUtil {

    /**
     * 输入框中的小写字母转成大写
     */
    public static void lowCase2UpperCase(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }
}
