// Stand-in for the Parcelable creator of the lannovio OBU SDK's CardInformation (com.lannovio.obusdk.data).
package com.lannovio.obusdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInformationCreator implements Parcelable.Creator<CardInformation> {
    @Override
    public CardInformation createFromParcel(Parcel in) {
        return new CardInformation(in);
    }

    @Override
    public CardInformation[] newArray(int size) {
        return new CardInformation[size];
    }
}
