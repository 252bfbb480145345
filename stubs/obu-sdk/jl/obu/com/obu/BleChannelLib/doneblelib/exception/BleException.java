// Stand-in for BleException of the OBU SDK's BLE channel (jl.obu...doneblelib): a failed Bluetooth step, with the
// channel's error code.
package jl.obu.com.obu.BleChannelLib.doneblelib.exception;

public class BleException extends Exception {
    private final int code;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
