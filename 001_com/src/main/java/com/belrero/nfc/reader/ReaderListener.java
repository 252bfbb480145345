package com.belrero.nfc.reader;

import com.belrero.nfc.SPEC;

/**
 * 读卡结果回调：command 为发起时的请求码
 */
public interface ReaderListener {
    /**
     * SUCCESS: objs[0] 为结果（响应列表、响应 Tlv 串或 PCard）；ERROR: objs[0] 为错误码
     */
    void onReadEvent(int command, SPEC.EVENT event, Object... objs);

    void onResultListener(String content);
}
