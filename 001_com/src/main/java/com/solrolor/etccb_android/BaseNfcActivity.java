/*
 * Base for NFC screens. isOpenNfc decides in onCreate whether an NfcManager is created, and
 * onResume, onPause and onDestroy forward to it when NFC is on. setNfcWidthLifeCycle(false) stops
 * the resume and pause forwarding so a subclass can drive those itself. showNfcProblemDialog and
 * isNfcSupport read the manager's status, and the dialog buttons lead to overridable callbacks or
 * to the system settings.
 */
package com.solrolor.etccb_android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.belrero.nfc.NfcManager;
import com.solrolor.etccb_android.utils.DialogHelper;
import com.solrolor.etccb_android.utils.LogUtils;
import com.solrolor.etccb_android.widget.ComfirmDialog;

public abstract class BaseNfcActivity extends BaseETCActivity {

    /**
     * Request code used when opening the NFC or system settings; the result only reaches the
     * logging in onActivityResult.
     */
    public static final int REQ_NFC_OPEN = 0x9000;

    private NfcManager mNfc;
    private boolean mIsWidthLifeCycle = true;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDatas();
    }

    private void initDatas()
    {
        if (isOpenNfc())
        {
            // mNfc stays null when isOpenNfc returns false. So isOpenNfc must return the same
            // value in later lifecycle calls, and showNfcProblemDialog and isNfcSupport need it to
            // have been true here.
            mNfc = new NfcManager(this);
        }
    }


    public final NfcManager getNfc() {
        return mNfc;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both conditions must hold; with forwarding turned off, the manager is neither resumed
        // nor paused here.
        if (isOpenNfc() && mIsWidthLifeCycle) {
            mNfc.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isOpenNfc() && mIsWidthLifeCycle) {
            mNfc.onPause();
        }
    }

    public void setNfcWidthLifeCycle(boolean isWidthLifeCycle) {
        mIsWidthLifeCycle = isWidthLifeCycle;
    }

    /**
     * 判断该设备是否支持NFC功能的封装方法
     *
     * @return 设备支持NFC功能，且手机已经打开了NFC功能，返回true
     */
    public final boolean showNfcProblemDialog() {
        // -1：不支持NFC，0：NFC未开启，1：NFC已开启
        int status = mNfc.getStatus();
        // While finishing, no dialog is shown, yet the status is still returned. Status -1 gets a
        // notice that cannot be cancelled, 0 gets a choice between cancelling and opening
        // settings, and 1 gets no dialog.
        if (!isFinishing()) {
            if (status == -1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("提示").setMessage(R.string.info_nfc_not_support).setPositiveButton(android.R.string
                        .ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onNfcNotSupportClick();
                    }
                });
                builder.create().show();
            } else if (status == 0) {
                DialogHelper.showComfirmDialog(this, getString(android.R.string.cancel), "去开启",
                        getString(R.string.info_nfc_tips_open),
                        new ComfirmDialog.DialogOnclick() {
                            @Override
                            public void PerDialogclick(ComfirmDialog dialog) {
                                onNfcDisabledCancelClick(dialog);
                            }
                        }, new ComfirmDialog.DialogOnclick() {
                            @Override
                            public void PerDialogclick(ComfirmDialog dialog) {
                                onNfcDisabledGoOpenClick(dialog);
                            }
                        });
            }
        }

        // True only for status 1. For -1 and 0 the method returns false at once, without waiting
        // for a click.
        return status == 1;
    }

    /**
     * 当用户点击了去开启下，进入nfc设置回调
     *
     * @param dialog
     */
    public void onNfcDisabledGoOpenClick(ComfirmDialog dialog) {
        startNfcSettingsActivity();
        dialog.dismiss();
    }

    /**
     * 当用户点击了取消开启nfc功能 回调
     *
     * @param dialog
     */
    public void onNfcDisabledCancelClick(ComfirmDialog dialog) {
        dialog.dismiss();
    }

    /**
     * 当用户点击了确认判断NFC不支持之后 回调
     */
    public void onNfcNotSupportClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i(TAG, "onActivityResult requestCode:" + requestCode);
        LogUtils.i(TAG, "onActivityResult resultCode:" + resultCode);
    }

    private void startNfcSettingsActivity() {
        try {
            // 打开NFC设置页失败时改为打开系统设置
            startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), REQ_NFC_OPEN);
        } catch (Exception e) {
            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), REQ_NFC_OPEN);
        }
    }

    public abstract boolean isOpenNfc();

    /**
     *
     * @return true 支持，false 不支持
     */

    public boolean isNfcSupport(){
        int status = mNfc.getStatus();
        // A finishing activity reports false whatever the status.
        if (!isFinishing()) {
            return status != -1;
        }
        return false;
    }

    protected void onDestroy() {
        super.onDestroy();
        if (isOpenNfc()) {
            // Released after super.onDestroy, under the same isOpenNfc check used at creation.
            mNfc.destory();
        }
    }
}
