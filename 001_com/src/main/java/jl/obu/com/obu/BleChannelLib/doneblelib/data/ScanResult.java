/*
 * Holds one Bluetooth scan hit: the device, signal strength, raw record bytes and a timestamp. It
 * is Parcelable, so it can be passed between Android components. The two maps start out as
 * ConcurrentHashMap so they can be filled from more than one thread.
 */
package jl.obu.com.obu.BleChannelLib.doneblelib.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import obu.ble.channel.lib.scan.core.callback.ScanListener;

public class ScanResult implements Parcelable {

    private BluetoothDevice device;

    private int rssi;

    private byte[] data;

    private long timestamp;

    /**
     * Neither map nor callback is written to a Parcel. A copy rebuilt by the Parcel constructor
     * has all three null.
     */
    public Map<Integer,String> stringValues;

    public Map<Integer,List<String>> listValues;

    public ScanListener callback;
    public ScanResult(BluetoothDevice device, int rssi, byte[] data, long timeStamp) {
        this.device = device;
        this.data = data;
        this.rssi = rssi;
        this.timestamp = timeStamp;
        stringValues = new ConcurrentHashMap<>();
        listValues = new ConcurrentHashMap<>();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Must keep the same field order as the Parcel constructor: device, data, rssi, then
        // timestamp.
        dest.writeParcelable(this.device, flags);
        dest.writeByteArray(this.data);
        dest.writeInt(this.rssi);
        dest.writeLong(this.timestamp);
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. Changing one order without the
     * other would mix up the values.
     */
    protected ScanResult(android.os.Parcel in) {
        this.device = (BluetoothDevice) in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.data = in.createByteArray();
        this.rssi = in.readInt();
        this.timestamp = in.readLong();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ScanResult> CREATOR = new ScanResultCreator();
}
