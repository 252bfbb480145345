package com.solrolor.etccb_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.solrolor.etccb_android.utils.load.TopUpBluetoothLeService;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothGatt;

import server.app001.BleDevice001;

/**
 * Bluetooth LE devices near the phone under Robolectric (the stand-ins of server.app001): while the app scans it sees
 * each by its name and address; connectGatt links to the device (its service with the write and notify
 * characteristics), what the app writes reaches the device and the device's notifications reach the app's callback.
 * The phone has a Bluetooth name, and binding TopUpBluetoothLeService hands the app the service's binder as Android
 * does. Test classes add both shadows to their config.
 */
public final class BleNearby {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final List<BleDevice001> devices = new CopyOnWriteArrayList<>();
    /** The application (one a test) the devices are near. */
    private static Application phone;

    private BleNearby() {
    }

    /** Puts the device near the phone (for the rest of the test). */
    public static <T extends BleDevice001> T near(T device) {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (phone != app) {
            phone = app;
            devices.clear();
            adapter.setName("我的手机");
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TopUpBluetoothLeService.class),
                    Robolectric.setupService(TopUpBluetoothLeService.class).onBind(new Intent()));
        }
        devices.add(device);
        BluetoothDevice remote = adapter.getRemoteDevice(device.address);
        if (device.name != null) shadowOf(remote).setName(device.name);
        shadowOf(remote).setGattConnectionInterceptor(gatt -> link(device, gatt));
        return device;
    }

    /** A new GATT connection to the device: its service to discover, the link up on the device's side. */
    private static void link(BleDevice001 device, BluetoothGatt gatt) {
        Gatt shadow = Shadow.extract(gatt);
        shadow.device = device;
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(device.service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(device.write),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(device.notify),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        device.connect(value -> {
            notify.setValue(value);
            shadow.getGattCallback().onCharacteristicChanged(gatt, notify, value);
        }, () -> shadow.notifyDisconnection(device.address), () -> shadow.notifyConnection(device.address));
    }

    /** A scan sees the devices near the phone (on the main thread, as Android reports them). */
    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        @Implementation
        @Override
        protected boolean startLeScan(UUID[] uuids, BluetoothAdapter.LeScanCallback callback) {
            boolean scanning = super.startLeScan(uuids, callback);
            new Handler(Looper.getMainLooper()).post(() -> {
                for (BleDevice001 device : devices) {
                    if (getLeScanCallbacks().contains(callback)) {
                        callback.onLeScan(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.address), -60, new byte[0]);
                    }
                }
            });
            return scanning;
        }
    }

    /** What the app writes to a device's characteristic reaches the device. */
    @Implements(BluetoothGatt.class)
    public static class Gatt extends ShadowBluetoothGatt {
        private BleDevice001 device;

        @Implementation
        @Override
        protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
            if (device != null && characteristic.getUuid().equals(UUID.fromString(device.write))) {
                device.written(characteristic.getValue());
            }
            return super.writeCharacteristic(characteristic);
        }
    }
}
