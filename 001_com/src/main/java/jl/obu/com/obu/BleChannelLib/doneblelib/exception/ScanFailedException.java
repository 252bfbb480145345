/*
 * Reports a failed Bluetooth scan using error code 105 and a fixed message.
 */
package jl.obu.com.obu.BleChannelLib.doneblelib.exception;

public class ScanFailedException extends BleException {

    public ScanFailedException() {
        super(105, "Scan Failed Exception Occurred!");
    }

}
