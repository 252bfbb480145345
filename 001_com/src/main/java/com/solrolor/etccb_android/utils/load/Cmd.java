package com.solrolor.etccb_android.utils.load;

/**
 * 蓝牙读卡器指令（指令码见 TopUpBluetoothLeService）
 */
public interface Cmd {
}
