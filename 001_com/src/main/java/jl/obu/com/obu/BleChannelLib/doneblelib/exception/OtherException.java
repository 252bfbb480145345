/*
 * Covers any other failure under code 102, using the caller's description.
 */
package jl.obu.com.obu.BleChannelLib.doneblelib.exception;

public class OtherException extends BleException {

    public OtherException(String description) {
        super(102, description);
    }

}
