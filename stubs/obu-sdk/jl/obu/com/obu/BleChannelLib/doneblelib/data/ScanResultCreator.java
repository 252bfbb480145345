// Stand-in for the Parcelable creator of the OBU SDK's ScanResult (jl.obu...doneblelib.data).
package jl.obu.com.obu.BleChannelLib.doneblelib.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanResultCreator implements Parcelable.Creator<ScanResult> {
    @Override
    public ScanResult createFromParcel(Parcel in) {
        return new ScanResult(in);
    }

    @Override
    public ScanResult[] newArray(int size) {
        return new ScanResult[size];
    }
}
