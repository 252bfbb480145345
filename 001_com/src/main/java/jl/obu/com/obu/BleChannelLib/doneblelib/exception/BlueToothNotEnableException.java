/*
 * Signals that Bluetooth is off, using error code 104 and a fixed message.
 */
package jl.obu.com.obu.BleChannelLib.doneblelib.exception;

public class BlueToothNotEnableException extends BleException {

    public BlueToothNotEnableException() {
        super(104, "BlueTooth Not Enable Exception Occurred!");
    }

}
