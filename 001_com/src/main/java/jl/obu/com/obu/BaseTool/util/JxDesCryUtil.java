/*
 * Converts between byte arrays, hex strings and GBK text, pads hex data out to 8-byte blocks, and
 * passes key and data bytes to a native routine. The static block loads the native library before
 * it creates the shared instance, so nothing in the class runs until that library is found. The
 * hex helpers build on each other. toHexChars and bytesToHexString pick a digit table and go
 * through encodeHex. hexToBytes and padHexToBytes parse two characters at a time through
 * hexToByte. encryptAndCalcAuthCode is the only path into the native method, and it reaches it
 * through instance.
 */
package jl.obu.com.obu.BaseTool.util;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.SecureRandom;

public class JxDesCryUtil {
    /**
     * Set once in the static block. The native method is an instance method, so callers need this
     * object to reach it.
     */
    public static JxDesCryUtil instance;
    private static final char[] LOWER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] UPPER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        // If the library cannot be loaded, the error escapes class initialization and no member of
        // this class can be used.
        System.loadLibrary("JxDesCryUtil");
        instance = new JxDesCryUtil();
    }

    /**
     * z true selects lowercase digits and false selects uppercase. Both go through encodeHex.
     */
    public static char[] toHexChars(byte[] bytes, boolean z) {
        char[] cArr;
        if (z) {
            cArr = LOWER_HEX_DIGITS;
        } else {
            cArr = UPPER_HEX_DIGITS;
        }
        return encodeHex(bytes, cArr);
    }

    public static char[] toLowerHexChars(byte[] bytes) {
        return toHexChars(bytes, true);
    }

    public static String bytesToHex(byte[] bytes) {
        return bytesToHexString(bytes, true);
    }

    private char[] decodeUtf8(byte[] buffer) {
        Charset charset = Charset.forName("UTF-8");
        ByteBuffer byteBuffer = ByteBuffer.allocate(buffer.length);
        byteBuffer.put(buffer);
        ((Buffer) byteBuffer).flip();
        return charset.decode(byteBuffer).array();
    }

    /**
     * Each byte becomes two characters, high nibble first, so the output is twice the input
     * length. For byte 0xA7 (-89), (bt & 240) >>> 4 is 10, giving 'a' or 'A', and bt & 15 is 7.
     * Masking before the shift keeps sign bits out of the index. Empty input gives an empty array.
     */
    protected static char[] encodeHex(byte[] bt, char[] cArr) {
        int length = bt.length;
        char[] cArr2 = new char[(length << 1)];
        int i = 0;
        int i2 = 0;
        while (i < length) {
            int i3 = i2 + 1;
            cArr2[i2] = cArr[(bt[i] & 240) >>> 4];
            i2 = i3 + 1;
            cArr2[i3] = cArr[bt[i] & 15];
            i++;
        }
        return cArr2;
    }

    public static String bytesToHexString(byte[] bytes, boolean z) {
        char[] cArr;
        if (z) {
            cArr = LOWER_HEX_DIGITS;
        } else {
            cArr = UPPER_HEX_DIGITS;
        }
        return encodeHexToString(bytes, cArr);
    }

    public static byte hexToByte(String hexString) {
        // parseInt accepts values above 127 and the cast keeps the low 8 bits, so "FF" gives 255
        // and then -1. Non-hex text throws NumberFormatException.
        return (byte) Integer.parseInt(hexString, 16);
    }

    protected static String encodeHexToString(byte[] bArr, char[] cArr) {
        return new String(encodeHex(bArr, cArr));
    }

    // Pads the hex string to a multiple of 8 bytes with 0x80 followed by 0x00 bytes;
    // when len is 0, already aligned input is left unpadded.
    public static String padHexString(String strings, int len) {
        // count is the number of bytes in the last partial 8-byte block. The odd final character
        // of an odd-length string is not counted. For "0102030405", count is 5, so 3 bytes are
        // added and the result ends in "800000". Aligned input with len other than 0 gets a whole
        // extra block, "80" followed by seven "00".
        int count = (strings.length() / 2) % 8;
        if (count != 0) {
            count = 8 - count;
        } else {
            count = 8;
        }
        if (len == 0 && count == 8) {
            count = 0;
        }
        for (int off = 0; off < count; off++) {
            if (off == 0) {
                strings += "80";
            } else {
                strings += "00";
            }
        }
        return strings;
    }

    private byte[] encodeUtf8(char[] buffer) {
        Charset charset = Charset.forName("UTF-8");
        CharBuffer charBuffer = CharBuffer.allocate(buffer.length);
        charBuffer.put(buffer);
        ((Buffer) charBuffer).flip();
        return charset.encode(charBuffer).array();
    }

    /**
     * Odd lengths are rejected before allocating. Each pair becomes one byte through
     * hexDigitValue, which accepts either case and reports the index of a bad character.
     */
    public static byte[] decodeHex(char[] cArr) {
        int length = cArr.length;
        if ((length & 1) != 0) {
            throw new RuntimeException("Odd number of characters.");
        }
        byte[] bt = new byte[(length >> 1)];
        int i = 0;
        int c = 0;
        while (c < length) {
            int l = hexDigitValue(cArr[c], c) << 4;
            c++;
            int l2 = l | hexDigitValue(cArr[c], c);
            c++;
            bt[i] = (byte) (l2 & 255);
            i++;
        }
        return bt;
    }

    /**
     * Integer division drops an odd trailing character. Each pair goes through hexToByte, so a
     * non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        int strLength = hexString.length();
        byte[] bytes2 = new byte[(hexString.length() / 2)];
        for (int idx = 0; idx < strLength / 2; idx++) {
            int offset = idx * 2;
            bytes2[idx] = hexToByte(hexString.substring(offset, offset + 2));
        }
        return bytes2;
    }

    /**
     * The decoded bytes are read as GBK, which throws UnsupportedEncodingException if that charset
     * is unavailable.
     */
    public static String hexToGbkString(String hexString) throws Exception {
        return new String(hexToBytes(hexString), "GBK");
    }

    // Same padding as padHexString, returning the padded data as bytes.
    public static byte[] padHexToBytes(String hexString, int len) {
        // For example, "AABB" with len 1 becomes "AABB800000000000". The loop below then turns it
        // into 8 bytes, one pair at a time.
        int count = (hexString.length() / 2) % 8;
        if (count != 0) {
            count = 8 - count;
        } else {
            count = 8;
        }
        if (len == 0 && count == 8) {
            count = 0;
        }
        String retStr = hexString;
        for (int off = 0; off < count; off++) {
            if (off == 0) {
                retStr = retStr + "80";
            } else {
                retStr = retStr + "00";
            }
        }
        byte[] bytes2 = new byte[(retStr.length() / 2)];
        for (int idx = 0; idx < bytes2.length; idx++) {
            int offset2 = idx * 2;
            bytes2[idx] = hexToByte(retStr.substring(offset2, offset2 + 2));
        }
        return bytes2;
    }

    public static String gbkToHex(String text) throws UnsupportedEncodingException {
        return bytesToUpperHex(text.getBytes("GBK"));
    }

    public static String numberToHex(String text, int len) {
        // Parses decimal text and writes len / 2 bytes most significant first. Text "300" with len
        // 4 gives 0x01 0x2C, which becomes "012C". With len 2 only the low byte is kept, giving
        // "2C".
        return bytesToUpperHex(intToBytes(Integer.parseInt(text), len / 2, 0));
    }

    public static String gbkToHexPadded(String inStr, int outLen) throws UnsupportedEncodingException {
        // String.valueOf turns null into "null". The result is cut to outLen hex characters or
        // padded on the right with '0'. For example, "A" with outLen 6 gives "410000". An odd
        // outLen can cut a byte in half.
        String hexStr = bytesToUpperHex(String.valueOf(inStr).getBytes("GBK"));
        int hexLength = hexStr.length();
        if (hexLength >= outLen) {
            return hexStr.substring(0, outLen);
        }
        int len = outLen - hexLength;
        for (int idx = 0; idx < len; idx++) {
            hexStr = hexStr + "0";
        }
        return hexStr;
    }

    /**
     * len counts bytes, so the result has 2 * len uppercase characters. Each byte comes from
     * SecureRandom in the range 0 to 255.
     */
    public static String randomHex(int len) {
        String hexStr = new String();
        for (int idx = 0; idx < len; idx++) {
            hexStr = hexStr + byteToHex((byte) RANDOM.nextInt(256));
        }
        return hexStr;
    }

    public static String bytesToUpperHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Uses the same nibble split as encodeHex, always with uppercase digits.
            buffer.append(UPPER_HEX_DIGITS[(bytes[i] & 240) >>> 4] + "" + UPPER_HEX_DIGITS[bytes[i] & 15] + "");
        }
        return buffer.toString();
    }

    public static String byteToHex(byte digit) {
        return UPPER_HEX_DIGITS[(digit & 240) >>> 4] + "" + UPPER_HEX_DIGITS[digit & 15] + "";
    }

    /**
     * Only the low 8 bits of digit are used, so 0x1AB gives "AB".
     */
    public static String intToHex(int digit) {
        return UPPER_HEX_DIGITS[(digit & 240) >>> 4] + "" + UPPER_HEX_DIGITS[digit & 15] + "";
    }

    /**
     * endian 0 writes the most significant byte first. Any other value writes the least
     * significant byte first. For val 0x1234 and size 2, the first gives {0x12, 0x34} and the
     * second gives {0x34, 0x12}.
     */
    public static byte[] intToBytes(int val, int size, int endian) {
        byte[] bytes2 = new byte[size];
        for (int idx = 0; idx < size; idx++) {
            if (endian != 0) {
                int offset = (size - 1) - idx;
                bytes2[offset] = (byte) (val >> (offset * 8));
            } else {
                bytes2[idx] = (byte) (val >> (((size - 1) - idx) * 8));
            }
        }
        return bytes2;
    }

    /**
     * ix is only used in the error message.
     */
    protected static int hexDigitValue(char c, int ix) {
        int val = Character.digit(c, 16);
        if (val == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + c + " at index " + ix);
        }
        return val;
    }

    public static String encryptAndCalcAuthCode(String key1, String key2, String addr) {
        String hexStr = new String();
        // Each key contributes its first 32 hex characters (16 bytes), so a shorter key throws
        // StringIndexOutOfBoundsException. A fixed 16-digit constant becomes 8 bytes, and addr is
        // converted whole. The native result is returned as uppercase hex.
        return bytesToUpperHex(instance.JniEnCryptDataAndCalAuthCode(hexToBytes(key1.substring(0, 32)), hexToBytes(key2.substring(0, 32)), hexToBytes("1122334455667788".substring(0, 16)), hexToBytes(addr)));
    }

    /**
     * Declared native, so it is bound to the library loaded in the static block.
     */
    public native byte[] JniEnCryptDataAndCalAuthCode(byte[] key1, byte[] key2, byte[] addr, byte[] addr1);
}
