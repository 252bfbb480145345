// Stand-in for the lannovio OBU SDK's interface (com.lannovio.obusdk.user.interfaces.TestInterface, a device SDK):
// links to the OBU by its address and reads and writes it through the OBU BLE channel (obu.ble.channel.lib,
// stubs/obu-sdk). Its calls block: the app makes them off the main thread. A failed call answers null or -1.
package com.lannovio.obusdk.user.interfaces;

import android.content.Context;

import com.lannovio.obusdk.data.CardInformation;
import com.lannovio.obusdk.manage.ByteCodec;

import jl.obu.com.obu.BleChannelLib.doneblelib.exception.BleException;
import obu.ble.channel.lib.BleChannel;

public class TestInterface {
    private static final TestInterface INSTANCE = new TestInterface();
    private BleChannel channel;

    public static TestInterface getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        channel = new BleChannel(context);
    }

    /** Links to the OBU at this address: 0, or -1. */
    public int connect(String address) {
        try {
            channel.connect(address);
            return 0;
        } catch (BleException e) {
            ByteCodec.log("connect " + address + ": " + e.getMessage());
            return -1;
        }
    }

    /** Reads the issue file (0015) of the card in the OBU into information: 0, or -1. */
    public int readCard(CardInformation information) {
        try {
            channel.apdu(BleChannel.ICC, "00A40000021001");
            byte[] file = ByteCodec.hexToBytes(channel.apdu(BleChannel.ICC, "00B095002B"));
            information.setProvider(ByteCodec.bytesToString(file, 0, 8));
            information.setCardType(ByteCodec.toHex(file, 8, 1));
            information.setCardVersion(ByteCodec.toHex(file, 9, 1));
            information.setCardId(ByteCodec.toHex(file, 10, 10));
            information.setSignedDate(ByteCodec.toHex(file, 20, 4));
            information.setExpiredDate(ByteCodec.toHex(file, 24, 4));
            information.setVehicleNumber(ByteCodec.bytesToString(file, 28, 12));
            information.setUserType(ByteCodec.toHex(file, 40, 1));
            information.setPlateColor(ByteCodec.toHex(file, 41, 1));
            return 0;
        } catch (BleException | RuntimeException e) {
            ByteCodec.log("readCard: " + e.getMessage());
            return -1;
        }
    }

    /** A 4-byte random of the OBU's ESAM, as hex. */
    public String getEsamRandom() {
        return esam("0084000004");
    }

    /** The OBU's number (the contract number of the ESAM's system information). */
    public String getObuNo() {
        String info = esam("00B081001B");
        return info == null ? null : info.substring(20, 36);
    }

    /** The ESAM's remove flag: "01" activated, "00" removed. */
    public String getObuStatus() {
        String info = esam("00B081001B");
        return info == null ? null : info.substring(52, 54);
    }

    /** Writes the activation (remove flag 01) with the issuer's MAC over the last random: 0, or -1. */
    public int activate(String mac) {
        return esam("04D6811A0501" + mac) == null ? -1 : 0;
    }

    public void close() {
        if (channel != null) {
            channel.close();
        }
    }

    private String esam(String apdu) {
        return channel.tryApdu(BleChannel.ESAM, apdu);
    }
}
