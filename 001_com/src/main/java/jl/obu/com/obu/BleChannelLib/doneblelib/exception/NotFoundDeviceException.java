/*
 * Reports that no device was found, using error code 103 and a fixed message.
 */
package jl.obu.com.obu.BleChannelLib.doneblelib.exception;

public class NotFoundDeviceException extends BleException {

    public NotFoundDeviceException() {
        super(103, "Not Found XiZangDevice Exception Occurred!");
    }

}
