// Stand-in for the WanJi OBU SDK (com.wanji.etcble.service.WJBleAPI, a device SDK): links to the OBU by its
// Bluetooth name and reads and writes it through the OBU BLE channel (obu.ble.channel.lib, stubs/obu-sdk). Its
// calls block: the app makes them off the main thread. A failed call answers null or -1.
package com.wanji.etcble.service;

import android.content.Context;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.Arrays;

import jl.obu.com.obu.BleChannelLib.doneblelib.exception.BleException;
import obu.ble.channel.lib.BleChannel;

public class WJBleAPI {
    private static final String TAG = "WJBleAPI";
    private static WJBleAPI instance;
    private final BleChannel channel;

    private WJBleAPI(Context context) {
        channel = new BleChannel(context);
    }

    public static synchronized WJBleAPI getInstance(Context context) {
        if (instance == null) {
            instance = new WJBleAPI(context);
        }
        return instance;
    }

    /** Links to the OBU of this Bluetooth name: 0, or -1 when it was not found or did not answer. */
    public int connectDevice(String name) {
        try {
            channel.connectByName(name);
            return 0;
        } catch (BleException e) {
            Log.e(TAG, "connect " + name + ": " + e.getMessage());
            return -1;
        }
    }

    /** The plate number in the card's issue file (0015) of the card in the OBU. */
    public String readCard() {
        try {
            channel.apdu(BleChannel.ICC, "00A40000021001");
            byte[] file = BleChannel.hex(channel.apdu(BleChannel.ICC, "00B095002B"));
            int end = 40;
            while (end > 28 && (file[end - 1] == 0 || file[end - 1] == (byte) 0xff)) {
                end--;
            }
            return new String(Arrays.copyOfRange(file, 28, end), Charset.forName("GBK"));
        } catch (BleException | RuntimeException e) {
            Log.e(TAG, "readCard: " + e.getMessage());
            return null;
        }
    }

    /** A 4-byte random of the OBU's ESAM, as hex. */
    public String getRandom() {
        return esam("0084000004");
    }

    /** The ESAM's system information file (27 bytes), as hex. */
    public String readSystemInfo() {
        return esam("00B081001B");
    }

    /** Writes the activation (remove flag 01) with the issuer's MAC over the last random: 0, or -1. */
    public int activate(String mac) {
        return esam("04D6811A0501" + mac) == null ? -1 : 0;
    }

    public void disconnect() {
        channel.close();
    }

    private String esam(String apdu) {
        return channel.tryApdu(BleChannel.ESAM, apdu);
    }
}
