/*
 * Two-step province and city picker built from string arrays. init loads the province names and,
 * from a parallel array, one comma-separated city list per province. show opens the province
 * dialog, and choosing a province opens a second dialog with that province's cities, whose choice
 * is passed to CallBack. init must run before show, and the city array needs an entry at each
 * province index. dialog holds the latest dialog so that release can dismiss it.
 */
package com.solrolor.etccb_android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.solrolor.etccb_android.R;

/**
 * 事发地点的省市选择：先选省，再选该省的市，交回 CallBack（省、市名见 strings_city.xml）
 */
public class CitySelect {
    private final Activity activity;
    private final CallBack callBack;
    private String[] provinces;
    private String[][] cities;
    private AlertDialog dialog;

    public CitySelect(Activity activity, CallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public void init() {
        provinces = activity.getResources().getStringArray(R.array.complaint_province);
        String[] lists = activity.getResources().getStringArray(R.array.complaint_city);
        cities = new String[lists.length][];
        for (int i = 0; i < lists.length; i++) {
            // Index i of the city array pairs with index i of provinces; for example, "A,B,C"
            // becomes three cities for that province.
            cities[i] = lists[i].split(",");
        }
    }

    public void show() {
        dialog = new AlertDialog.Builder(activity).setTitle("选择省份")
                .setItems(provinces, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        showCities(which);
                    }
                }).show();
    }

    private void showCities(final int province) {
        // Replaces the reference to the province dialog, which a list selection closes on its own.
        dialog = new AlertDialog.Builder(activity).setTitle(provinces[province])
                .setItems(cities[province], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callBack.onSelectCity(provinces[province], cities[province][which]);
                    }
                }).show();
    }

    public void release() {
        // Only the most recent dialog is dismissed, and only while it is still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface CallBack {
        void onSelectCity(String province, String city);
    }
}
