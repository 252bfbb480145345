/*
 * Static helpers that show a toast with a given text, differing in duration and placement. Each
 * one logs instead of showing when the text is null or empty, and prints any exception raised
 * while building or showing the toast.
 */
package com.solrolor.etccb_android.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.solrolor.etccb_android.utils.LogUtils;

public class ToastUtil {
    /**
     * Duration used by every variant except showShort.
     */
    private static final int SHOW_TIME = Toast.LENGTH_LONG;

    public static void show(Context context,String showString, int XOffset,int yOffset) {
        try {
            if (!TextUtils.isEmpty(showString)) {
                Toast toast=Toast.makeText(context, showString, SHOW_TIME);
                // Offsets are measured in pixels from the top-left corner, e.g. (0, 100) puts the
                // toast at the left edge, 100 px below the top.
                toast.setGravity(Gravity.TOP| Gravity.LEFT,XOffset,yOffset);
                toast.show();
            } else {
                LogUtils.e("", "showString -> null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context,String showString) {
        try {
            if (!TextUtils.isEmpty(showString)) {
                Toast toast=Toast.makeText(context, showString, SHOW_TIME);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            } else {
                LogUtils.e("", "showString -> null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void showShort(Context context,String showString) {
        try {
            if (!TextUtils.isEmpty(showString)) {
                Toast toast=Toast.makeText(context, showString, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            } else {
                LogUtils.e("", "showString -> null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void show(Context context,float x,float y,String showString) {
        try {
            if (!TextUtils.isEmpty(showString)) {
                Toast toast=Toast.makeText(context, showString, SHOW_TIME);
                // Margins are fractions of the container size, so an x of 0.1 shifts the toast by
                // a tenth of the width from its default gravity position.
                toast.setMargin(x,y);
                toast.show();
            } else {
                LogUtils.e("", "showString -> null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
