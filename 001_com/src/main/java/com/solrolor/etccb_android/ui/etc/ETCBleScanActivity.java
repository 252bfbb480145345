/*
 * Scans for Bluetooth LE devices, lists the named ones, and hands the chosen device on to the next
 * screen. The device can be chosen by a tap on the list, or automatically when a scanned device
 * matches the MAC address saved from the last manual pick. Either way the code sets
 * mDeviceMacAddress and mBlueToothUtil.mDevice, calls toConnect, stops the scan, hides the list
 * and finishes. Scanning starts on every resume and on a tap of the scan button. BlueToothUtil
 * reports scan start and stop back through a callback that swaps the button text and the
 * animation. onCreate's order matters: initView opens the preferences, initBleSacnView creates
 * mAdapter, and initListener then attaches to mAdapter and creates mBlueToothUtil before onResume
 * first scans.
 */
package com.solrolor.etccb_android.ui.etc;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.adapter.BleListAdapter;
import com.solrolor.etccb_android.common.GlobalData;
import com.solrolor.etccb_android.utils.LogUtils;
import com.solrolor.etccb_android.utils.load.BlueToothUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ETCBleScanActivity extends BaseETCActivity {
    private Context mContext;
    private Toolbar toolbar;
    private TextView tvScan;//开始扫描
    private TextView tvToNFC;
    private ImageView ivScan;
    private boolean isStartScan = false;

    private RecyclerView mListView;
    private BleListAdapter mAdapter;
    private List<String> msgs = new ArrayList<>();
    private RelativeLayout mRlBleList;
    /**
     * Each device is added here and its name is added to msgs at the same moment, so an adapter
     * position indexes both lists. The scan callback iterates this list while posted UI runnables
     * append to it, and copy-on-write iteration tolerates that.
     */
    private List<BluetoothDevice> devicelist = new CopyOnWriteArrayList<>();
    private BlueToothUtil mBlueToothUtil;
    public String mDeviceMacAddress;
    /**
     * An empty value, or any value other than "load", sends toConnect to the charge screen.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_readcard_ble);
        initView();
        initToolBar(toolbar, true, "蓝牙连接");
        initBleSacnView();
        initListener();
    }

    private void initView() {
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivScan = (ImageView) findViewById(R.id.ivScan);
        tvScan = (TextView) findViewById(R.id.tvScan);
        tvToNFC = (TextView) findViewById(R.id.tvToNFC);

        sp = getSharedPreferences(GlobalData.File_Ble_Device_Name, MODE_PRIVATE);
        mLastConnectedDevice = sp.getString(GlobalData.Ble_Device_Mac, "");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    private void initBleSacnView() {
        mRlBleList = (RelativeLayout) findViewById(R.id.rl_ble_scan_list);
        mListView = (RecyclerView) findViewById(R.id.lv_ble_scan);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(mLayoutManager);
        mAdapter = new BleListAdapter(mContext, msgs);
        mListView.setAdapter(mAdapter);

    }

    /**
     * This is set each time scanning starts, and the stopScan callback stops it.
     */
    AnimationDrawable animationDrawable;

    private void initListener() {
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
                isStartScan = true;
                tvScan.setText("扫描中");
                ivScan.setImageResource(R.drawable.ble_start_scan);
                animationDrawable = (AnimationDrawable) ivScan.getDrawable();
                animationDrawable.start();
            }
        });

        tvToNFC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                openActivity(ETCNFCScanActivity.class, bundle);
                finish();
            }
        });

        // Created here rather than in initView, so initListener must run before any startScan
        // call, including the one in onResume.
        mBlueToothUtil = new BlueToothUtil(mContext);
        mAdapter.setOnItemClickListener(new BleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position matches devicelist because devicelist and msgs always grow
                // together.
                mDeviceMacAddress = devicelist.get(position).getAddress();
                mBlueToothUtil.mDevice = devicelist.get(position);
                toConnect();

                mBlueToothUtil.stopScanDevice();
                showSacnList(false);
                finish();

                // Saves the picked address so that the next scan on this screen can connect to the
                // same device without a tap.
                SharedPreferences.Editor edit = sp.edit();
                edit.putString(GlobalData.Ble_Device_Mac, mDeviceMacAddress);
                edit.commit();
            }
        });

        mBlueToothUtil.setBleStateCallback(new BlueToothUtil.BleStateCallback() {
            @Override
            public void stopScan() {
                isStartScan = false;
                tvScan.setText("读卡");
                animationDrawable.stop();
                ivScan.setImageResource(R.mipmap.ic_etc_ble_scan);
            }

            @Override
            public void startScan() {
                isStartScan = true;
                tvScan.setText("扫描中");
                ivScan.setImageResource(R.drawable.ble_start_scan);
                animationDrawable = (AnimationDrawable) ivScan.getDrawable();
                animationDrawable.start();
            }
        });
    }

    /**
     * Expects mDeviceMacAddress and mBlueToothUtil.mDevice to be set first; both callers set them
     * just before the call. When type is "load", it opens the card-info screen with the address,
     * both device names and three empty strings. Otherwise it opens the charge screen with an
     * empty type.
     */
    private void toConnect() {
        if ("load".equals(type)) {
            QuancunCardInfoActivity.openActivity(mContext, mDeviceMacAddress,
                    mBlueToothUtil.mDevice.getName(), mBlueToothUtil.getMyDeviceName(), "", "", "");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("deviceAddress", mDeviceMacAddress);
            bundle.putString("deviceName", mBlueToothUtil.mDevice.getName());
            bundle.putString("type", "");
            openActivity(ETCBleChargeActivity.class, bundle);
        }
    }

    private SharedPreferences sp;
    /**
     * This is "" when nothing has been saved, which turns off the auto-connect branch in onLeScan.
     */
    private String mLastConnectedDevice;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so a return to this screen scans again.
        startScan();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void startScan() {
        mBlueToothUtil.scanDevice(new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                // Returns early for a device already listed, so a repeated advertisement neither
                // auto-connects again nor logs again.
                for (BluetoothDevice bluetoothDevice : devicelist) {
                    if (device.getAddress().equals(bluetoothDevice.getAddress()))
                        return;
                }

                // Unnamed devices are skipped, so msgs never holds an empty name.
                if (TextUtils.isEmpty(device.getName())) {
                    return;
                }

                // Auto-connect happens only when a saved address exists and equals this device's
                // address.
                if (!TextUtils.isEmpty(mLastConnectedDevice) && mLastConnectedDevice.equals(device.getAddress())) {
                    mDeviceMacAddress = device.getAddress();
                    mBlueToothUtil.mDevice = device;
                    toConnect();

                    mBlueToothUtil.stopScanDevice();
                    showSacnList(false);
                    finish();

                }
                LogUtils.i("", "onLeScan:" + device.getAddress());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread. Several callbacks for the same device
                        // can pass the first check and post runnables before any of them has added
                        // the device.
                        for (BluetoothDevice listed : devicelist) {
                            if (device.getAddress().equals(listed.getAddress()))
                                return;
                        }
                        devicelist.add(device);
                        msgs.add(device.getName());
                        mAdapter.notifyDataSetChanged();

                        // The list panel becomes visible once the first device is added.
                        showSacnList(true);
                    }
                });
            }
        });
    }

    public void showSacnList(boolean show) {
        if (show)
            mRlBleList.setVisibility(View.VISIBLE);
        else
            mRlBleList.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The scan is stopped only when the activity is finishing. A stop without finishing leaves
        // the scan state unchanged.
        if (isFinishing()) {
            mBlueToothUtil.stopScanDevice();
        }
    }
}
