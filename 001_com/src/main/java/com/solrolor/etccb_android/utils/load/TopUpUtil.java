/*
 * Reads values out of reader response frames, whose card or reader data starts after a 4-byte
 * header, and converts between hex text, bytes and amounts.
 */
package com.solrolor.etccb_android.utils.load;

import java.text.DecimalFormat;

/**
 * 读卡器回应帧解析（数据从第 5 字节开始）与金额换算
 */
public class TopUpUtil {

    public static String bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }

    public static String byte2Hex(byte[] bytes, int offset, int len) {
        byte[] part = new byte[len];
        // arraycopy throws when offset plus len runs past the array, so a short frame fails here.
        System.arraycopy(bytes, offset, part, 0, len);
        return bytes2HexString(part);
    }

    /**
     * 回应帧中的卡片响应（十六进制，含状态字）
     */
    public static String getInstructionResp(byte[] recBuffer) {
        return byte2Hex(recBuffer, 4, recBuffer.length - 4);
    }

    /**
     * 余额指令回应：前 4 字节为余额（分），返回元，如 "12.50"
     */
    public static String getCardBalance(byte[] recBuffer) {
        // Bytes 4 to 7 are read as an unsigned big-endian count of cents; a long keeps values
        // above 0x7FFFFFFF positive. Example: 000004E2 gives 1250, then "12.50".
        return divideHundred(String.valueOf(Long.parseLong(byte2Hex(recBuffer, 4, 4), 16)));
    }

    /**
     * 0015 文件回应
     */
    public static CardNumber getCardNumber(byte[] recBuffer) {
        String hex = getInstructionResp(recBuffer);
        CardNumber card = new CardNumber();
        // Offsets count hex characters, two per byte: 18-20 is response byte 9, 24-40 is bytes 12
        // to 19, and 56-80 is bytes 28 to 39.
        card.cardVersion = hex.substring(18, 20);
        card.cardArea = hex.substring(20, 24);
        card.cardNumber = hex.substring(24, 40);
        // Trailing zero-byte padding is stripped before the plate text is decoded.
        card.plateNum = asciiToString(hex.substring(56, 80).replaceAll("(00)+$", ""));
        return card;
    }

    public static byte[] hexToBytes(String hex) {
        // An odd-length string drops its last character, and non-hex pairs throw
        // NumberFormatException. Example: "0B01" gives {0x0B, 0x01}.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * 十六进制文本（单字节 ASCII 或 GBK 汉字）转字符串
     */
    public static String asciiToString(String hex) {
        byte[] bytes = hexToBytes(hex);
        try {
            return new String(bytes, "GBK").trim();
        } catch (Exception e) {
            // Falls back to the platform default charset when GBK decoding throws.
            return new String(bytes).trim();
        }
    }

    /**
     * 分转元，如 "1250" 为 "12.50"
     */
    public static String divideHundred(String amount) {
        return new DecimalFormat("0.00").format(Double.parseDouble(amount) / 100);
    }

    public static class CardNumber {
        String cardArea;
        String cardNumber;
        String cardVersion;
        String plateNum;

        public String getCardArea() {
            return cardArea;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCardVersion() {
            return cardVersion;
        }

        public String getPlateNum() {
            return plateNum;
        }
    }
}
