/*
 * Scans for Bluetooth LE devices for up to ten seconds, keeping a de-duplicated list of named
 * ones. Scan results are posted to a main-looper handler, so found and the timeout both run on the
 * main thread and share devices there. scanBleDevice first stops any running scan and its pending
 * timeout, then clears the list, so calling it again restarts the ten-second window.
 */
package com.solrolor.etccb_android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描有名称的蓝牙设备，经 EventBus 发出 MessageEvent：0 目前的设备列表（每发现一个新设备发一次），
 * 1 扫描超时且没有发现设备
 */
public class BleScanDevice {
    private static final long SCAN_PERIOD = 10000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BleDevice> devices = new ArrayList<>();

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    found(device);
                }
            });
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopScanBleDevice();
            if (devices.isEmpty()) {
                EventBus.getDefault().post(new MessageEvent<>(1, 0, "扫描超时"));
            }
        }
    };

    public void scanBleDevice() {
        stopScanBleDevice();
        devices.clear();
        BluetoothAdapter.getDefaultAdapter().startLeScan(scanCallback);
        handler.postDelayed(timeout, SCAN_PERIOD);
    }

    public void stopScanBleDevice() {
        // Removing the pending timeout keeps a stale event 1 from arriving after a manual stop or
        // a restart.
        handler.removeCallbacks(timeout);
        BluetoothAdapter.getDefaultAdapter().stopLeScan(scanCallback);
    }

    private void found(BluetoothDevice device) {
        if (device.getName() == null) {
            return;
        }
        // Linear search by address; a device seen again, even under a new name, is not added
        // twice.
        for (BleDevice known : devices) {
            if (known.getMac().equals(device.getAddress())) {
                return;
            }
        }
        devices.add(new BleDevice(device.getAddress(), device.getName()));
        // Posts a copy so subscribers keep a stable list while later devices are added.
        EventBus.getDefault().post(new MessageEvent<List<BleDevice>>(0, 0, new ArrayList<>(devices)));
    }
}
