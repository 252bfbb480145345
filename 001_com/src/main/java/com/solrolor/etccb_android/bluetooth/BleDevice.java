/*
 * Immutable pair of a Bluetooth address and name; BleScanDevice treats the address as the identity
 * when skipping repeats.
 */
package com.solrolor.etccb_android.bluetooth;

/**
 * 扫描到的蓝牙设备：地址和名称
 */
public class BleDevice {
    private String mac;
    private String name;

    public BleDevice(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }
}
