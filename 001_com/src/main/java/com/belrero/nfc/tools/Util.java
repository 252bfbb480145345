/*
 * Hex and integer conversions between APDU strings and the bytes IsoDep sends and receives.
 */
package com.belrero.nfc.tools;

public class Util {

    /**
     * 按进制解析整数，出错时返回 defaultValue
     */
    public static int parseInt(String value, int radix, int defaultValue) {
        try {
            // Parsing as long lets 8 hex digits fit: "FFFFFFFF" gives 4294967295, and the cast
            // keeps the low 32 bits, which is -1.
            return (int) Long.parseLong(value, radix);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 十六进制串转字节数组
     */
    public static byte[] HexStringToByteArray(String hex) {
        // An odd length drops the last digit: "ABC" gives the single byte 0xAB.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * 字节数组转十六进制串（大写）
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
