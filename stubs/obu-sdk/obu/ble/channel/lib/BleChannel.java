// Stand-in for the OBU SDKs' BLE channel (obu.ble.channel.lib), which the vendor OBU SDK stand-ins (WanJi, JiLin,
// lannovio) talk through: it scans for OBUs, links to one over GATT (service FF12, writes on FF01, notifications
// on FF02) and sends it frames [type][0][data length, 2 bytes][data], waiting for the OBU's answer
// [type][status][data length, 2 bytes][data] (status 0 for success). Type 1 carries an APDU for the OBU's ESAM,
// type 2 one for the card in it.
package obu.ble.channel.lib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jl.obu.com.obu.BleChannelLib.doneblelib.data.ScanResult;
import jl.obu.com.obu.BleChannelLib.doneblelib.exception.BleException;
import jl.obu.com.obu.BleChannelLib.doneblelib.exception.BlueToothNotEnableException;
import jl.obu.com.obu.BleChannelLib.doneblelib.exception.NotFoundDeviceException;
import jl.obu.com.obu.BleChannelLib.doneblelib.exception.OtherException;
import jl.obu.com.obu.BleChannelLib.doneblelib.exception.ScanFailedException;
import jl.obu.com.obu.BleChannelLib.doneblelib.exception.TimeoutException;
import jl.obu.com.obu.BleChannelLib.doneblelib.exception.WriteDataException;

public class BleChannel {
    public static final int ESAM = 1;
    public static final int ICC = 2;
    private static final UUID SERVICE = UUID.fromString("0000FF12-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000FF01-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000FF02-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long TIMEOUT = 5000;

    private final Context context;
    /** what the link reports: true when ready or a write went out, false when lost or failed; an answer frame */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private BluetoothGatt gatt;

    public BleChannel(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The devices a scan of scanMillis sees, each once, in the order seen. */
    public static List<ScanResult> scan(long scanMillis) throws BleException {
        BluetoothAdapter adapter = enabledAdapter();
        final List<ScanResult> found = new ArrayList<>();
        BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                synchronized (found) {
                    for (ScanResult result : found) {
                        if (result.getDevice().getAddress().equals(device.getAddress())) return;
                    }
                    found.add(new ScanResult(device, rssi, scanRecord, System.currentTimeMillis()));
                }
            }
        };
        if (!adapter.startLeScan(callback)) {
            throw new ScanFailedException();
        }
        try {
            Thread.sleep(scanMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        adapter.stopLeScan(callback);
        synchronized (found) {
            return new ArrayList<>(found);
        }
    }

    /** Links to the named device that a scan sees. */
    public void connectByName(String name) throws BleException {
        for (ScanResult result : scan(2000)) {
            if (name != null && name.equals(result.getDevice().getName())) {
                connect(result.getDevice().getAddress());
                return;
            }
        }
        throw new NotFoundDeviceException();
    }

    /** Links to the device at this address and turns its notifications on. */
    public void connect(String address) throws BleException {
        close();
        events.clear();
        gatt = enabledAdapter().getRemoteDevice(address).connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else {
                    events.add(false);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                BluetoothGattService service = g.getService(SERVICE);
                BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY);
                if (notify == null || !g.setCharacteristicNotification(notify, true)) {
                    events.add(false);
                    return;
                }
                BluetoothGattDescriptor descriptor = notify.getDescriptor(CCCD);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                g.writeDescriptor(descriptor);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                events.add(status == BluetoothGatt.GATT_SUCCESS);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                events.add(status == BluetoothGatt.GATT_SUCCESS);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                byte[] value = characteristic.getValue();
                received.write(value, 0, value.length);
                byte[] frame = received.toByteArray();
                if (frame.length >= 4 && frame.length >= 4 + (((frame[2] & 0xff) << 8) | (frame[3] & 0xff))) {
                    received.reset();
                    events.add(frame);
                }
            }
        });
        if (!Boolean.TRUE.equals(next())) {
            close();
            throw new OtherException("OBU connect failed");
        }
    }

    /** Sends the OBU one frame of this type and returns the data of its answer. */
    public byte[] send(int type, byte[] data) throws BleException {
        if (gatt == null || gatt.getService(SERVICE) == null) {
            throw new OtherException("OBU not connected");
        }
        byte[] frame = new byte[4 + data.length];
        frame[0] = (byte) type;
        frame[2] = (byte) (data.length >> 8);
        frame[3] = (byte) data.length;
        System.arraycopy(data, 0, frame, 4, data.length);
        received.reset();
        events.clear();
        BluetoothGattCharacteristic write = gatt.getService(SERVICE).getCharacteristic(WRITE);
        Object answer = null;
        for (int i = 0; i < frame.length; i += 20) {
            write.setValue(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
            Object event = gatt.writeCharacteristic(write) ? next() : false;
            if (Boolean.FALSE.equals(event)) {
                throw new WriteDataException("OBU write failed");
            }
            answer = event instanceof byte[] ? event : answer;
        }
        while (answer == null || Boolean.TRUE.equals(answer)) {
            answer = next();
        }
        if (!(answer instanceof byte[])) {
            throw new OtherException("OBU link lost");
        }
        byte[] in = (byte[]) answer;
        if (in[1] != 0) {
            throw new OtherException("OBU answered status " + in[1]);
        }
        return Arrays.copyOfRange(in, 4, in.length);
    }

    /** An APDU to the ESAM or the card, its answer without the status word (which must be 9000). */
    public String apdu(int target, String apdu) throws BleException {
        byte[] answer = send(target, hex(apdu));
        String out = hex(answer);
        if (!out.endsWith("9000")) {
            throw new OtherException("APDU " + apdu + " answered " + out);
        }
        return out.substring(0, out.length() - 4);
    }

    /** The same, or null (logged) when the OBU did not answer 9000. */
    public String tryApdu(int target, String apdu) {
        try {
            return apdu(target, apdu);
        } catch (BleException e) {
            Log.e("BleChannel", apdu + ": " + e.getMessage());
            return null;
        }
    }

    public void close() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    private Object next() throws BleException {
        try {
            Object event = events.poll(TIMEOUT, TimeUnit.MILLISECONDS);
            if (event == null) {
                throw new TimeoutException();
            }
            return event;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new TimeoutException();
        }
    }

    private static BluetoothAdapter enabledAdapter() throws BleException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            throw new BlueToothNotEnableException();
        }
        return adapter;
    }

    public static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
