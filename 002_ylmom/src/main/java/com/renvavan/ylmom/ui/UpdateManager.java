/*
 * Compares the server's version with the installed versionCode and, when the server's is higher,
 * shows a CustomWindowDialog whose confirm action opens the download URL through an ACTION_VIEW
 * intent. Nothing is shown when data is missing or either version cannot be read.
 */
package com.renvavan.ylmom.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.renvavan.ylmom.bean.me.MeUpdateBean;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomWindowDialog;

/**
 * 版本更新：服务器版本号大于本机versionCode时提示，确定后用浏览器打开下载地址
 */
public class UpdateManager {

    private Activity activity;
    private MeUpdateBean.DataBean data;

    public UpdateManager(Activity activity, MeUpdateBean.DataBean data) {
        this.activity = activity;
        this.data = data;
    }

    private boolean isNewVersion() {
        try {
            int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // version must be a plain integer string: "12" against versionCode 11 shows the
            // dialog, while "1.2" or a null version throws NumberFormatException and counts as no
            // update.
            return data != null && Integer.parseInt(data.getVersion()) > versionCode;
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            LogUtil.e("version: " + e);
            return false;
        }
    }

    /**
     * @param isForce 强制更新时只有确定
     */
    public void showNoticeDialog(String title, boolean isForce) {
        // The check runs first, so data is known to be non-null in the code below.
        if (!isNewVersion()) {
            return;
        }
        CustomWindowDialog dialog = new CustomWindowDialog(activity);
        dialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl())));
            }
        });
        dialog.showCustomWindowDialog(title, data.getContent(), isForce);
    }
}
