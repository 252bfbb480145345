package com.solrolor.etccb_android.utils.load;

/**
 * 蓝牙读卡器返回码（回应帧第 2 字节，0 为成功）
 */
public interface Code {
}
