/*
 * Outcome of a reader job, passed to ReaderListener.onReadEvent by NfcManager.
 */
package com.belrero.nfc;

/**
 * 读卡事件
 */
public final class SPEC {
    public enum EVENT {
        SUCCESS, ERROR
    }
}
