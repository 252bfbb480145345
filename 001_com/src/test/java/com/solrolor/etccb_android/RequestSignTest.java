/*
 * Builds FeedBackActivity under Robolectric, asks it for the headers of a request with two
 * parameters, and recomputes the signature on its own to check the XH-Sign header against it.
 */
package com.solrolor.etccb_android;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.solrolor.etccb_android.ui.my.FeedBackActivity;

/** The portal request signature: XH-Sign is the upper-case MD5 of all parameters and XH headers sorted by name, plus the key. */
@RunWith(RobolectricTestRunner.class)
public class RequestSignTest {

    @Test
    public void signCoversSortedParamsAndHeaders() throws Exception {
        // getHeader is called on a fully set-up activity. The timestamp and token are read back
        // from the map it returns, so the test needs no fixed clock.
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("cardno", "2201");
        Map<String, String> header = activity.getHeader(params);
        // Keys are in ascending string order, so the upper-case XH names come before the
        // lower-case parameters and cardno comes before pageNo. The key is appended last, outside
        // the sort.
        String plain = "XH-Device-Type=android&XH-Timestamp=" + header.get("XH-Timestamp") + "&XH-Token=" + header.get("XH-Token")
                + "&cardno=2201&pageNo=1&key=YOUR_SIGN_KEY";
        // Signum 1 makes BigInteger read the digest as unsigned, and %032X pads with zeros, so a
        // digest with a leading zero byte still gives 32 upper-case hex digits.
        String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(plain.getBytes("UTF-8"))));
        assertEquals(md5, header.get("XH-Sign"));
        assertEquals(32, header.get("XH-Token").length());
    }
}
