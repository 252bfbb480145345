/*
 * Reports a failed data write under code 106, using the caller's description.
 */
package jl.obu.com.obu.BleChannelLib.doneblelib.exception;

public class WriteDataException extends BleException {

    public WriteDataException(String description) {
        super(106, description);
    }

}
