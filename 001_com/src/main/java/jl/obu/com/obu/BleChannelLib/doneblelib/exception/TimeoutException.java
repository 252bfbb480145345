/*
 * Reports a timed-out operation with code 100 and a fixed message.
 */
package jl.obu.com.obu.BleChannelLib.doneblelib.exception;

public class TimeoutException extends BleException {

    public TimeoutException() {
        super(100, "Timeout Exception Occurred!");
    }

}
