/*
 * Builds ScanCardActivity directly from an intent carrying the member's title, name, avatar and
 * phone. It checks that the name and phone are shown and that the QR image, read back with qrText,
 * encodes the phone plus a fixed suffix.
 */
package com.solrolor.etccb_android.ui.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import com.solrolor.etccb_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The member QR card, started by the host with the member's data (nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class ScanCardTest extends PushTestBase {

    @Test
    public void showsTheMembersCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCardActivity.class)
                .putExtra("title", "会员卡").putExtra("name", "张三").putExtra("headimg", "").putExtra("phone", "13900000001");
        ScanCardActivity card = Robolectric.buildActivity(ScanCardActivity.class, intent).setup().get();
        assertEquals("张三", text(card.getWindow().getDecorView(), R.id.name));
        assertEquals("13900000001", text(card.getWindow().getDecorView(), R.id.tel));
        // The QR text is the phone followed by "@jgcxapp", so 13900000001 becomes
        // 13900000001@jgcxapp.
        assertEquals("13900000001@jgcxapp", qrText((ImageView) card.findViewById(R.id.iv_scanImg)));
    }
}
