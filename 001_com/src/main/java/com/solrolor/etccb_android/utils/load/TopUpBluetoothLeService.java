/*
 * Keeps one GATT connection to the reader, turns command calls into framed writes and reassembled
 * responses, and reports everything by broadcast. Callers bind, call initializeBle and connect,
 * wait for ACTION_GATT_SERVICES_DISCOVERED, then call setNotificationWay and wait for
 * ACTION_ACTIVITY_RESP_INIT_SUCCESS before sending. Each send splits its frame into frameLen
 * chunks queued in mWrites and written one per write callback; notifications are appended to
 * mReceived until the declared length has arrived, then broadcast with the code of the latest
 * send.
 */
package com.solrolor.etccb_android.utils.load;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.solrolor.etccb_android.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.UUID;

/**
 * 蓝牙读卡器（圈存盒子）通讯：GATT 服务 FFF0，写特征 FFF1，通知特征 FFF2。
 * 指令帧与回应帧都是 [类型][状态][数据长度 2 字节][数据]，状态 0 为成功；回应类型：0xB2（0xA2 帧长度，数据长度为读卡器
 * 一帧可收的字节数）、0xB3（0xA3 单条 APDU，数据为卡片响应）、0xB4（0xA4 APDU 组：[条数]([长度][APDU])*，
 * 回应 [条数]([长度][响应])*，遇失败即停）、0xB5（0xC2 电量 1 字节）、0xB7（0xA5 设备表面号 ASCII）。
 * 卡片指令（指令码大于 0xFF）：余额、读 0015 以 0xA3 发送；PIN 为 0xA4 组（校验 PIN、圈存初始化金额 0），
 * 回应第 14、15 字节即联机交易序号；平台下发的指令为 APDU 组，以 0xA4 发送。
 * 广播：ACTION_GATT_SERVICES_DISCOVERED、ACTION_ACTIVITY_RESP_INIT_SUCCESS、ACTION_ACTIVITY_RECEIVCE_DATA_COMPLETE
 * （EXTRA_CMD_RECEIVCE_DATA）、ACTION_ACTIVITY_STATE_DISCONNECTED、ACTION_ACTIVITY_TRANSFER_EXCEPTIONS
 */
public class TopUpBluetoothLeService extends Service {
    private static final String TAG = "TopUpBluetoothLeService";
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int CMD_CARD = 0xA3;
    private static final int CMD_CARDS = 0xA4;
    private static final String INIT_FOR_LOAD = "805000020B01000000000000000006E410";

    private final IBinder mBinder = new LocalBinder();
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Chunks waiting to be written; the head stays in place while its write is in flight and is
     * removed in onCharacteristicWrite. It is locked because GATT callbacks run on a binder
     * thread.
     */
    private final LinkedList<byte[]> mWrites = new LinkedList<>();
    private final ByteArrayOutputStream mReceived = new ByteArrayOutputStream();
    /**
     * The caller's code of the latest send, attached to the next completed response; a later send
     * overwrites it, so responses match their commands only when commands go one at a time.
     */
    private int mCmdType;

    public class LocalBinder extends Binder {
        public TopUpBluetoothLeService getService() {
            return TopUpBluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        return super.onUnbind(intent);
    }

    public boolean initializeBle() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager == null ? null : manager.getAdapter();
        return mBluetoothAdapter != null;
    }

    public boolean connect(String address) {
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }
        if (mBluetoothGatt != null) {
            // Closes the previous connection so only one GATT client is open.
            mBluetoothGatt.close();
        }
        mBluetoothGatt = mBluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, mGattCallback);
        return mBluetoothGatt != null;
    }

    /**
     * 打开通知特征，完成后读卡器可用（ACTION_ACTIVITY_RESP_INIT_SUCCESS）
     */
    public boolean setNotificationWay() {
        // Null until services are discovered, since characteristic() looks the service up on the
        // current GATT.
        BluetoothGattCharacteristic notify = characteristic(NOTIFY);
        if (notify == null || !mBluetoothGatt.setCharacteristicNotification(notify, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = notify.getDescriptor(CCCD);
        if (descriptor == null) {
            // Without a CCCD there is nothing to write, so readiness is reported at once.
            broadcast(new Intent("ACTION_ACTIVITY_RESP_INIT_SUCCESS"));
            return true;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // Success is reported later from onDescriptorWrite, not by this return value.
        return mBluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * 读卡器指令（无数据），如 0xA2 帧长度、0xA5 设备序列号、0xC2 电量
     */
    public void sendCmd(int cmd) {
        send(cmd, cmd, new byte[0]);
    }

    /**
     * 固定的卡片指令：0x100001 余额、0x100002 读 0015、0x1000023/0x1000019 校验 PIN（6 位）、0x1000018 校验 PIN（3 字节），
     * PIN 之后圈存初始化（金额 0）取联机交易序号
     */
    public void sendDirectCmd(int code) {
        String apdu;
        switch (code) {
            case 0x100001:
                apdu = "805C000204";
                break;
            case 0x100002:
                apdu = "00B095002B";
                break;
            case 0x1000018:
                apdu = "0020000003123456";
                break;
            // Codes outside the switch, including 0x1000019 and 0x1000023, get the 6-digit PIN
            // APDU.
            default:
                apdu = "0020000006313233343536";
                break;
        }
        // Codes above 0xFFFFFF go as a two-entry group: the PIN APDU, then INIT_FOR_LOAD. With the
        // default APDU the data is 02 0B, 11 bytes, 11, 17 bytes, 31 bytes in all, which makes a
        // 35-byte frame.
        if (code > 0xFFFFFF) {
            send(code, CMD_CARDS, TopUpUtil.hexToBytes(String.format("02%02X", apdu.length() / 2) + apdu
                    + String.format("%02X", INIT_FOR_LOAD.length() / 2) + INIT_FOR_LOAD));
            return;
        }
        // Smaller codes such as 0x100001 and 0x100002 send the single APDU with 0xA3.
        send(code, CMD_CARD, TopUpUtil.hexToBytes(apdu));
    }

    /**
     * 带数据的指令（多段数据依次拼接）：code 不大于 0xFF 时为读卡器指令，否则数据为转发给卡片的 APDU 组
     */
    public void sendVerifyCmd(int code, String... hexData) {
        // Parts are joined with no separator, so each must hold whole hex byte pairs in order; for
        // card commands the caller supplies the group's count and length bytes itself.
        StringBuilder data = new StringBuilder();
        for (String part : hexData) {
            data.append(part);
        }
        send(code, code <= 0xFF ? code : CMD_CARDS, TopUpUtil.hexToBytes(data.toString()));
    }

    private void send(int cmdType, int cmd, byte[] data) {
        BluetoothGattCharacteristic write = characteristic(WRITE);
        if (write == null) {
            broadcast(new Intent("ACTION_ACTIVITY_TRANSFER_EXCEPTIONS"));
            return;
        }
        // Overwrites the code and discards any partial response still being collected.
        mCmdType = cmdType;
        mReceived.reset();
        byte[] frame = CmdHelper.frame(cmd, data);
        synchronized (mWrites) {
            boolean idle = mWrites.isEmpty();
            // Example: a 35-byte frame with frameLen 20 becomes chunks of 20 and 15 bytes; with
            // the default 92 it is one chunk.
            for (int i = 0; i < frame.length; i += CmdHelper.frameLen) {
                mWrites.add(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + CmdHelper.frameLen)));
            }
            // Only an idle queue starts a write; otherwise the new chunks wait behind the ones in
            // flight, which keeps one write outstanding at a time.
            if (idle) {
                writeNext();
            }
        }
    }

    private void writeNext() {
        BluetoothGattCharacteristic write = characteristic(WRITE);
        // peek, not poll: the chunk stays queued until its write callback arrives.
        byte[] part = mWrites.peek();
        if (part != null && write != null) {
            write.setValue(part);
            if (!mBluetoothGatt.writeCharacteristic(write)) {
                // A write that cannot start drops all queued chunks, including those of later
                // commands.
                mWrites.clear();
                broadcast(new Intent("ACTION_ACTIVITY_TRANSFER_EXCEPTIONS"));
            }
        }
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid) {
        if (mBluetoothGatt == null) {
            return null;
        }
        BluetoothGattService service = mBluetoothGatt.getService(SERVICE);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    private void broadcast(Intent intent) {
        sendBroadcast(intent);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            LogUtils.i(TAG, "onConnectionStateChange: " + status + " " + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Pending chunks are dropped on disconnect; the GATT object stays open until
                // connect or onUnbind closes it.
                synchronized (mWrites) {
                    mWrites.clear();
                }
                broadcast(new Intent("ACTION_ACTIVITY_STATE_DISCONNECTED"));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery broadcasts nothing, so callers waiting for readiness get no
            // event.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(new Intent("ACTION_GATT_SERVICES_DISCOVERED"));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            broadcast(new Intent(status == BluetoothGatt.GATT_SUCCESS ? "ACTION_ACTIVITY_RESP_INIT_SUCCESS" : "ACTION_ACTIVITY_TRANSFER_EXCEPTIONS"));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (mWrites) {
                mWrites.poll();
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    mWrites.clear();
                    broadcast(new Intent("ACTION_ACTIVITY_TRANSFER_EXCEPTIONS"));
                } else {
                    writeNext();
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            // One response can span several notifications; bytes collect here across calls.
            mReceived.write(value, 0, value.length);
            byte[] frame = mReceived.toByteArray();
            // The frame is complete once the buffer holds the 4-byte header plus its declared
            // length, so header B3 00 00 0A needs 14 bytes. Extra bytes in the last notification
            // stay in the broadcast frame.
            if (frame.length >= 4 && frame.length >= 4 + (((frame[2] & 0xff) << 8) | (frame[3] & 0xff))) {
                mReceived.reset();
                Intent intent = new Intent("ACTION_ACTIVITY_RECEIVCE_DATA_COMPLETE");
                intent.putExtra("EXTRA_CMD_RECEIVCE_DATA", new CmdReceiveData(mCmdType, frame));
                broadcast(intent);
            }
        }
    };
}
