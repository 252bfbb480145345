/*
 * Lets the user scan for Bluetooth LE devices and pick one, then opens QuancunCardInfoActivity
 * with that device and finishes. The intent passes in a card number, an amount and a type; an
 * empty type means card writing and any other type means balance query. On Android M and above,
 * onResume checks the coarse location permission before each scan. If the permission is denied, a
 * dialog leads to the runtime request or to the app settings screen, and the Activity result then
 * restarts the scan. Scan results are filtered by address and by non-empty name. They are appended
 * on the UI thread to devicelist and msgs together, so a list position indexes both lists.
 */
package com.solrolor.etccb_android.ui.etc;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.adapter.PopCommonAdapter;
import com.solrolor.etccb_android.utils.LogUtils;
import com.solrolor.etccb_android.utils.load.BlueToothUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuancunConnActivity extends BaseETCActivity {
    private Context mContext = this;
    /**
     * Device names shown by the list adapter. They are appended in step with devicelist, so index
     * i in both lists refers to the same device.
     */
    private List<String> msgs = new ArrayList<>();

    private TextView tvCheckWay;
    private TextView tv_title;
    private TextView tv_ble_state;
    private TextView tvTips;
    private LinearLayout llConn;
    private LinearLayout llConnFail;
    private Button btnReconn;

    private PopupWindow helpPop;
    private LinearLayout ll_pop_parent;

    /**
     * ble
     */
    public String mDeviceMacAddress;
    private RelativeLayout mRlBleList;
    private ListView mListView;
    private ProgressBar pbLoading;
    private PopCommonAdapter mAdapter;


    /**
     * A copy-on-write list, so the scan callback can iterate it while the UI-thread runnable
     * appends to it.
     */
    private List<BluetoothDevice> devicelist = new CopyOnWriteArrayList<>();
    private BlueToothUtil mBlueToothUtil;
    /**
     * Both fields start empty but are replaced from the extras bundle, where a missing key gives
     * null.
     */
    private String cardNo = "";
    private String chargeMoney = "";

    private LinearLayout ll_back;
    /**
     * Null or empty selects card-writing mode and anything else selects balance query. The value
     * is forwarded unchanged to QuancunCardInfoActivity.
     */
    private String type;

    /**
     * onRequestPermissionsResult compares against the same number, written as the literal 10010.
     */
    private final int REQUEST_CODE_LOCATION = 10010;
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
    private AlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quancun_conn);
        // Order matters: initialize creates the views, popup and adapter that setListener uses,
        // and connIng then sets the initial panel state.
        initialize();
        setListener();
        connIng();


    }


    public void initialize() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        tvCheckWay = (TextView) findViewById(R.id.tv_checkway);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_ble_state = (TextView) findViewById(R.id.tv_ble_state);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        llConn = (LinearLayout) findViewById(R.id.ll_conn);
        llConnFail = (LinearLayout) findViewById(R.id.ll_conn_fail);
        btnReconn = (Button) findViewById(R.id.btn_reconn);
        // Paint.setFlags replaces the whole flag set with only the underline flag, rather than
        // adding to the existing flags.
        tvCheckWay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //设置下划线
        tvCheckWay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        Bundle bundle = getIntent().getExtras();
        // Without extras, cardNo and chargeMoney stay "" and type stays null, which selects
        // card-writing mode below.
        if (bundle != null) {
            cardNo = bundle.getString("cardNo");
            chargeMoney = bundle.getString("assginAmount");
            type = getIntent().getStringExtra("type");
        }
//写卡
        if (TextUtils.isEmpty(type)) {
            tv_title.setText("圈存写卡");
            tvTips.setText(Html.fromHtml("<font >请检查您的手机与设备是否连接，并将吉通卡插入设备中，<br>圈存写卡过程中，请勿取出卡片<br>建议在WiFi或4G网络下进行圈存写卡。</font>"));

        } else {//余额
            tv_title.setText("余额查询");
            tvTips.setText(Html.fromHtml("<font >请检查您的手机与设备是否连接，并将吉通卡插入设备中，<br>余额过程中，请勿取出卡片<br>建议在WiFi或4G网络下进行余额查询。</font>"));

        }

        // Must run before setListener, because the help-link click uses helpPop and ll_pop_parent.
        initPop();
        initBleSacnView();//初始化蓝牙列表控件
    }


    private void initBleSacnView() {
        mRlBleList = (RelativeLayout) findViewById(R.id.rl_ble_scan_list);
        mListView = (ListView) findViewById(R.id.lv_ble_scan);
        // The adapter is built on msgs. startScan appends names to msgs and calls
        // notifyDataSetChanged to refresh the list.
        mAdapter = new PopCommonAdapter(mContext, msgs);
        mListView.setAdapter(mAdapter);

    }


    public void setListener() {

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvCheckWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpPop.setAnimationStyle(R.style.popWindow_animation);
                helpPop.showAtLocation(ll_pop_parent, Gravity.BOTTOM, 0, 0);
            }
        });

        // Created here, in onCreate, so it exists before onResume first calls startScan and before
        // onDestroy stops the scan.
        mBlueToothUtil = new BlueToothUtil(mContext);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is valid for devicelist because every scan hit is added to
                // devicelist and msgs together.
                mDeviceMacAddress = devicelist.get(position).getAddress();
                mBlueToothUtil.mDevice = devicelist.get(position);
                // The two calls differ only in the last argument, so a null type is forwarded as
                // "".
                if (!TextUtils.isEmpty(type)) {
                    QuancunCardInfoActivity.openActivity(mContext, devicelist.get(position).getAddress(), devicelist.get(position).getName(), mBlueToothUtil.getMyDeviceName(), cardNo, chargeMoney, type);
                } else {
                    QuancunCardInfoActivity.openActivity(mContext, devicelist.get(position).getAddress(), devicelist.get(position).getName(), mBlueToothUtil.getMyDeviceName(), cardNo, chargeMoney, "");
                }
                // Stops the scan and hides the list before finishing, so this screen is not kept
                // on the back stack.
                mBlueToothUtil.stopScanDevice();
                showSacnList(false);
                finish();
            }
        });
        tv_ble_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isScanning check stops a tap on the status text from starting a second scan
                // while one is running.
                if (!mBlueToothUtil.isScanning) {

                    startScan();
                }
            }
        });


        // The scan utility calls these when scanning starts or stops, and they keep the status
        // text and spinner in step.
        mBlueToothUtil.setBleStateCallback(new BlueToothUtil.BleStateCallback() {

            @Override
            public void stopScan() {
                tv_ble_state.setText("扫描已停止，点此重新扫描...");
                pbLoading.setVisibility(View.GONE);
            }

            @Override
            public void startScan() {
                tv_ble_state.setText("正在扫描...");
                pbLoading.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions apply only from M onward, so older versions scan at once. This runs
        // on every resume, including the return from the permission dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserRequestPermission();
            } else {
                startScan();
            }
        } else {
            startScan();
        }
    }

    private void showDialogTipUserRequestPermission() {

        // The dialog cannot be cancelled, so the user must either request the permission or leave
        // the screen.
        new AlertDialog.Builder(this)
                .setTitle("定位权限不可用")
                .setMessage("安卓6.0以上蓝牙连接需要获取定位权限；\n否则，您将无法正常连接蓝牙设备")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();

    }

    private void startRequestPermission() {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 10010) {
            boolean b = false;
            // Index 0 is the only permission requested.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                //判断是否勾选禁止后不再询问
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // After a denial, this returns false once the user has chosen "don't ask
                    // again". The settings dialog is then the only way forward; a plain denial
                    // closes the screen instead.
                    b = shouldShowRequestPermissionRationale(permissions[0]);
                }
                if(!b){
                    showDialogTipUserGoToAppSettting();
                }else{
                    finish();
                }
            }
        }else
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showDialogTipUserGoToAppSettting() {

        // Kept in a field so onActivityResult can dismiss it once the permission has been granted
        // in settings.
        dialog = new AlertDialog.Builder(this)
                .setTitle("定位权限不可用,无法连接蓝牙")
                .setMessage("请在-应用设置-权限-中，允许ETC车主之家使用定位权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();

    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        // Request code 123 is matched in onActivityResult to recheck the permission after
        // returning from settings.
        startActivityForResult(intent, 123);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Still denied shows the settings dialog again, while granted dismisses it and scans.
        // Below M this branch does nothing.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    startScan();

                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void startScan() {
        mBlueToothUtil.scanDevice(new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi,
                                 byte[] scanRecord) {

                // Quick duplicate check on the callback thread, to skip devices already listed
                // before posting any work.
                for (BluetoothDevice item : devicelist) {

                    if (device.getAddress().equals(item.getAddress())) {
                        return;
                    }
                }

                // Devices with no advertised name are never listed, so the list shows only named
                // devices.
                if (TextUtils.isEmpty(device.getName())) {
                    return;
                }

                LogUtils.i(TAG, "onLeScan:" + device.getAddress());

                QuancunConnActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread, because two hits for the same address
                        // can both pass the first check before either runnable adds the device.
                        for (BluetoothDevice item : devicelist) {
                            if (device.getAddress().equals(item.getAddress())) {
                                return;
                            }
                        }
                        // Both lists are appended together to keep the click position aligned with
                        // devicelist.
                        devicelist.add(device);
                        msgs.add(device.getName());
                        mAdapter.notifyDataSetChanged();
                        // The list becomes visible when the first device is added, and stays
                        // visible until one is picked.
                        showSacnList(true);
                    }
                });
            }
        });
    }

    /**
     * 设置蓝牙列表可见
     *
     * @param flag
     */
    public void showSacnList(boolean flag) {
        if (flag) {
            mRlBleList.setVisibility(View.VISIBLE);
        } else {
            mRlBleList.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the connecting panel with the reconnect button disabled; connFail sets the opposite
     * state.
     */
    public void connIng() {
        llConn.setVisibility(View.VISIBLE);
        llConnFail.setVisibility(View.GONE);
        btnReconn.setEnabled(false);
    }

    public void connFail() {
        llConn.setVisibility(View.GONE);
        llConnFail.setVisibility(View.VISIBLE);
        btnReconn.setEnabled(true);
    }

    /**********
     * 蓝牙连接帮助弹窗
     ********/
    private void initPop() {
        helpPop = new PopupWindow(this);
        View view = View.inflate(this, R.layout.pop_etc_help, null);
        helpPop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        helpPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable, set along with outside-touchable and focusable, lets a tap
        // outside the popup or the back key close it.
        helpPop.setBackgroundDrawable(new BitmapDrawable());
        helpPop.setOutsideTouchable(true);
        helpPop.setFocusable(true);
        helpPop.setContentView(view);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_close);
        ImageView ivHelp = (ImageView) view.findViewById(R.id.iv_help);
        ll_pop_parent = (LinearLayout) view.findViewById(R.id.ll_pop_parent);
        // The close area inside the inflated help layout dismisses the popup.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpPop.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the scan so the callback does not keep posting list updates after this Activity is
        // destroyed.
        mBlueToothUtil.stopScanDevice();
        super.onDestroy();
    }
}
