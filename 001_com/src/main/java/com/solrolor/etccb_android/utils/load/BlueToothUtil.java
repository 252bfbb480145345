/*
 * Runs a BLE scan on the default adapter that stops itself after SCAN_PERIOD, and reports start
 * and stop to an optional BleStateCallback.
 */
package com.solrolor.etccb_android.utils.load;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

/**
 * 蓝牙设备扫描：每次扫描 10 秒
 */
public class BlueToothUtil {
    private static final long SCAN_PERIOD = 10000;
    private final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * this object; the auto-stop runs there.
     */
    private final Handler mHandler = new Handler();
    private BluetoothAdapter.LeScanCallback mScanCallback;
    private BleStateCallback mBleStateCallback;
    public BluetoothDevice mDevice;
    public boolean isScanning;

    public BlueToothUtil(Context context) {
    }

    public void setBleStateCallback(BleStateCallback callback) {
        mBleStateCallback = callback;
    }

    public void scanDevice(BluetoothAdapter.LeScanCallback callback) {
        if (mBluetoothAdapter == null) {
            return;
        }
        // Kept so stopScanDevice passes the same callback to stopLeScan; a second scanDevice call
        // replaces it.
        mScanCallback = callback;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScanDevice();
            }
        }, SCAN_PERIOD);
        isScanning = true;
        mBluetoothAdapter.startLeScan(callback);
        if (mBleStateCallback != null) mBleStateCallback.startScan();
    }

    public void stopScanDevice() {
        // Removes every pending message, including the 10-second auto-stop, so an early manual
        // stop leaves no timer to fire later.
        mHandler.removeCallbacksAndMessages(null);
        if (isScanning && mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mScanCallback);
        }
        isScanning = false;
        // stopScan is reported even when no scan was running.
        if (mBleStateCallback != null) mBleStateCallback.stopScan();
    }

    /**
     * 本机蓝牙名称
     */
    public String getMyDeviceName() {
        return mBluetoothAdapter == null ? "" : mBluetoothAdapter.getName();
    }

    public interface BleStateCallback {
        void stopScan();

        void startScan();
    }
}
