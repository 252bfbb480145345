/*
 * Robolectric tests of TlvUtils covering hex TLV parsing with short and long length forms, length
 * and TLV encoding, response building, and the unwrapping of nested commands.
 */
package com.belrero.nfc.tlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TlvUtilsTest {

    @Test
    public void parsesShortAndLongLengthsAndTwoByteTags() {
        // Parsed as tag 80 with length 02 and value ABCD, then the two-byte tag 9F36 with length
        // 01 and value EE.
        List<Tlv> list = TlvUtils.builderTlvList("8002ABCD9F3601EE");
        assertEquals(2, list.size());
        assertEquals("80", list.get(0).getTag());
        assertEquals(2, list.get(0).getLength());
        assertEquals("ABCD", list.get(0).getValue());
        assertEquals("9F36", list.get(1).getTag());
        assertEquals("EE", list.get(1).getValue());

        StringBuilder value = new StringBuilder();
        for (int i = 0; i < 200; i++) value.append("11");
        // Here 81 says one length byte follows, and C8 is 200, the byte length of the
        // 400-hex-digit value.
        Tlv longForm = TlvUtils.builderTlvList("8181C8" + value).get(0);
        assertEquals(200, longForm.getLength());
        assertEquals(value.toString(), longForm.getValue());
    }

    @Test
    public void encodesLengthsAndResponses() {
        assertEquals("05", TlvUtils.decToHex(5));
        assertEquals("81C8", TlvUtils.getValueLength(200));
        // Lengths above 255 take two bytes: 300 is 0x012C, hence 82 012C.
        assertEquals("82012C", TlvUtils.getValueLength(300));
        assertEquals("8002ABCD", TlvUtils.easyTlvHex("ABCD"));
        assertTrue(TlvUtils.isNeedExecuteNextByTag("C1"));
        assertFalse(TlvUtils.isNeedExecuteNextByTag("9F36"));

        List<Tlv> commands = Arrays.asList(new Tlv("01", 1, "AA"), new Tlv("80", 1, "BB"));
        // only tags below 0x80 are echoed, wrapped in tag 81
        assertEquals("8104" + "01029000", TlvUtils.getRespTlvString(Arrays.asList("9000", "9000"), commands));
        // With no responses the wrapper is still written, with length 00.
        assertEquals("8100", TlvUtils.getRespTlvString(Arrays.<String>asList(), commands));
    }

    @Test
    public void unpacksNestedCommandsSkippingEmptyValues() {
        // Here 8000 is an empty top-level item, and 8106 wraps six bytes holding tag 01 with AAAA
        // and tag 02 with length 0, which is dropped.
        List<Tlv> sent = TlvUtils.getSendTlv("8000" + "8106" + "0102AAAA" + "0200");
        assertEquals(1, sent.size());
        assertEquals("01", sent.get(0).getTag());
        assertEquals("AAAA", sent.get(0).getValue());
    }
}
