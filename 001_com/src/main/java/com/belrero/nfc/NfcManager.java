/*
 * Gives one activity access to ISO-DEP (CPU) cards over NFC. The activity turns foreground
 * dispatch on and off with onResume and onPause, and passes each discovered tag to setTag. Once
 * their checks pass, sendCmds, sendTlvCmd and readCard each run a job on a fresh thread through
 * onReaderThread. Inside the job, transceive opens IsoDep on the stored tag, sends hex APDUs and
 * returns hex responses, and the result or an error code reaches the ReaderListener on the main
 * thread. The tag and the open IsoDep are shared state, guarded by the object's lock in setTag,
 * destory and transceive.
 */
package com.belrero.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.Looper;

import com.belrero.nfc.bean.PCard;
import com.belrero.nfc.reader.ReaderListener;
import com.belrero.nfc.tlv.Tlv;
import com.belrero.nfc.tlv.TlvUtils;
import com.belrero.nfc.tools.EtcUtils;
import com.belrero.nfc.tools.LogTools;
import com.belrero.nfc.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * NFC：前台分发、保存贴卡的标签，通过 IsoDep 向 CPU 卡发送 APDU 指令
 */
public class NfcManager {
    /** 错误码：没有标签 / 不是 IsoDep 卡 / 通讯出错 */
    public static final int ERROR_NO_TAG = 1;
    public static final int ERROR_NOT_ISODEP = 2;
    public static final int ERROR_IO = 3;
    /** 读卡：选 1001 目录、读 0015 文件、读余额 */
    private static final String[] READ_CARD_CMDS = {"00A40000021001", "00B095002B", "805C000204"};

    private final Activity mActivity;
    private final NfcAdapter mNfcAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Tag mTag;
    /**
     * Opened lazily by transceive for mTag and set back to null by close, so it belongs to the
     * current tag.
     */
    private IsoDep mIsoDep;
    /**
     * True closes the connection after each transceive batch; false keeps it open until a new tag,
     * an I/O error or destory.
     */
    private boolean mIsoDepCanClose = true;

    public NfcManager(Activity activity) {
        mActivity = activity;
        mNfcAdapter = NfcAdapter.getDefaultAdapter(activity);
    }

    /**
     * @return -1 不支持 NFC，0 未开启，1 已开启
     */
    public int getStatus() {
        if (mNfcAdapter == null) {
            return -1;
        }
        return mNfcAdapter.isEnabled() ? 1 : 0;
    }

    public void onResume() {
        if (getStatus() == 1) {
            Intent intent = new Intent(mActivity, mActivity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The mutable intent lets the system add the tag extras, and SINGLE_TOP sends it to
            // onNewIntent of the running activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(mActivity, 0, intent, PendingIntent.FLAG_MUTABLE);
            mNfcAdapter.enableForegroundDispatch(mActivity, pendingIntent, null, null);
        }
    }

    public void onPause() {
        if (getStatus() == 1) {
            mNfcAdapter.disableForegroundDispatch(mActivity);
        }
    }

    public synchronized void setTag(Tag tag) {
        // The same Tag keeps its open connection while a different one closes it; the lock makes
        // this wait for any running transceive.
        if (tag != mTag) {
            close();
        }
        mTag = tag;
    }

    public Tag getTag() {
        return mTag;
    }

    /**
     * false: 每组指令发完后仍保持与卡的连接（后续指令依赖同一次会话）
     */
    public void setIsoDepCanClose(boolean canClose) {
        mIsoDepCanClose = canClose;
    }

    /**
     * 依次发送 APDU（十六进制），在读卡线程上执行，结果在主线程回调：成功时为响应列表
     */
    public void sendCmds(final int command, final String[] cmds, final ReaderListener listener) {
        // There is no tag check here, so without a tag the listener gets ERROR_NO_TAG; on success
        // it gets one response string per command, in order.
        onReaderThread(command, listener, () -> transceive(cmds));
    }

    /**
     * 发送 Tlv 格式的指令串（外层 Tlv 中的各条指令），在读卡线程上执行，返回后在主线程回调以 81 为 tag 的响应 Tlv 串
     *
     * @return 没有标签或指令串无法解析时返回 false
     */
    public boolean sendTlvCmd(int command, String tlvCmd, ReaderListener listener) {
        List<Tlv> tlvs;
        try {
            tlvs = TlvUtils.getSendTlv(tlvCmd);
        } catch (Exception e) {
            LogTools.e("指令解析出错:" + e.getMessage());
            return false;
        }
        if (mTag == null || tlvs.isEmpty()) {
            return false;
        }
        onReaderThread(command, listener, () -> {
            List<String> resps = new ArrayList<>();
            for (Tlv tlv : tlvs) {
                String resp = transceive(new String[]{tlv.getValue()}).get(0);
                resps.add(resp);
                // A failing status ends the loop unless the command's tag says to go on; the
                // responses gathered so far are still reported.
                if (!EtcUtils.isDataOk(resp) && !TlvUtils.isNeedExecuteNextByTag(tlv.getTag())) {
                    break;
                }
            }
            String result = TlvUtils.getRespTlvString(resps, tlvs);
            // Posted before onReadEvent, so it runs first; if transceive throws, only the ERROR
            // event arrives.
            mHandler.post(() -> listener.onResultListener(result));
            return result;
        });
        return true;
    }

    /**
     * 读卡号、车牌与余额，在读卡线程上执行，返回后在主线程回调 PCard
     *
     * @return 没有标签时返回 false
     */
    public boolean readCard(int command, ReaderListener listener) {
        if (mTag == null) {
            return false;
        }
        onReaderThread(command, listener, () -> {
            // Replies follow READ_CARD_CMDS: index 1 is the 0015 file and index 2 the balance.
            List<String> resps = transceive(READ_CARD_CMDS);
            PCard card = new PCard();
            EtcUtils.parse0015Data(card, resps.get(1));
            card.setBalance(EtcUtils.getBanlance(resps.get(2)) + "");
            // The read counts only if parsing set an issuer flag and the balance reply has an OK
            // status; otherwise ERROR_IO replaces the partly filled card.
            if (card.getIssueFlag() == null || !EtcUtils.isDataOk(resps.get(2))) {
                throw new NfcException(ERROR_IO);
            }
            return card;
        });
        return true;
    }

    /**
     * 在读卡线程上执行 job，结果（或错误码）在主线程回调，总在发起的调用返回之后
     */
    private void onReaderThread(final int command, final ReaderListener listener, final CardJob job) {
        // Each request gets its own thread, and concurrent requests are ordered only by
        // transceive's lock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SPEC.EVENT event = SPEC.EVENT.SUCCESS;
                Object result;
                try {
                    result = job.run();
                } catch (NfcException e) {
                    event = SPEC.EVENT.ERROR;
                    result = e.code;
                }
                final SPEC.EVENT done = event;
                final Object answer = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReadEvent(command, done, answer);
                    }
                });
            }
        }).start();
    }

    public synchronized void destory() {
        close();
        mTag = null;
    }

    private synchronized List<String> transceive(String[] cmds) throws NfcException {
        if (mTag == null) {
            throw new NfcException(ERROR_NO_TAG);
        }
        List<String> resps = new ArrayList<>();
        try {
            if (mIsoDep == null) {
                mIsoDep = IsoDep.get(mTag);
                if (mIsoDep == null) {
                    throw new NfcException(ERROR_NOT_ISODEP);
                }
            }
            if (!mIsoDep.isConnected()) {
                mIsoDep.connect();
            }
            for (String cmd : cmds) {
                resps.add(Util.toHexString(mIsoDep.transceive(Util.HexStringToByteArray(cmd))));
            }
        } catch (NfcException e) {
            throw e;
        } catch (Exception e) {
            LogTools.e("读卡出错:" + e.getMessage());
            close();
            throw new NfcException(ERROR_IO);
        }
        if (mIsoDepCanClose) {
            close();
        }
        return resps;
    }

    private void close() {
        if (mIsoDep != null) {
            try {
                mIsoDep.close();
            } catch (Exception e) {
                LogTools.e("关闭出错:" + e.getMessage());
            }
            // Cleared even if close throws, so the next transceive takes a fresh IsoDep from the
            // tag.
            mIsoDep = null;
        }
    }

    private interface CardJob {
        Object run() throws NfcException;
    }

    private static class NfcException extends Exception {
        final int code;

        NfcException(int code) {
            this.code = code;
        }
    }
}
