// Stand-in for UpdateAppManager of update-app (com.vector.update_app): asks the update URL through the app's
// HttpManager and offers the new version in a dialog; "升级" opens the APK's download address.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;

/**
 * Unlike update-app, which shows its own DialogFragment and downloads and installs the APK itself,
 * this stub shows a plain AlertDialog and hands the APK link to an ACTION_VIEW intent, so nothing
 * is downloaded inside the app.
 */
public class UpdateAppManager {
    private final Activity mActivity;
    private final String mUpdateUrl;
    private final HttpManager mHttpManager;
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mUpdateUrl = builder.updateUrl;
        mHttpManager = builder.httpManager;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        mHttpManager.asyncGet(mUpdateUrl, new HashMap<String, String>(), new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                mUpdateApp = callback.parseJson(result);
                if (mUpdateApp != null && mUpdateApp.isUpdate()) {
                    callback.hasNewApp(mUpdateApp, UpdateAppManager.this);
                } else {
                    callback.noNewApp();
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                Log.e("UpdateAppManager", "checkNewApp: " + error);
            }
        });
    }

    public void showDialogFragment() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("是否升级到" + mUpdateApp.getNewVersion() + "版本？")
                .setMessage(mUpdateApp.getUpdateLog())
                .setCancelable(!mUpdateApp.isConstraint())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUpdateApp.getApkFileUrl())));
                    }
                });
        if (!mUpdateApp.isConstraint()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
