package com.solrolor.etccb_android.ui.etc.load;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;

import server.app001.EtcCard001;

/** IsoDep under Robolectric talking to the card stand-in in the phone's NFC field (none: the tag is lost). */
@Implements(IsoDep.class)
public class CardInField extends ShadowIsoDep {
    static EtcCard001 card;

    @Implementation
    protected static IsoDep get(Tag tag) {
        return ShadowIsoDep.newInstance();
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws IOException {
        if (card == null) throw new TagLostException();
        return card.transceive(data);
    }
}
