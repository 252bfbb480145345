package com.belrero.nfc.tools;

import android.text.TextUtils;

import com.belrero.nfc.bean.PCard;

import java.text.DecimalFormat;

/**
 * etc 相关工具类        
 */
public class EtcUtils {

    /**
     * 判断是否是广西的卡
     */
    public static boolean isGxEtcCard(String aikCardNumber) {
        if (TextUtils.isEmpty(aikCardNumber))
            return false;
        return aikCardNumber.startsWith("B9E3CEF745");
    }

    /**
     * 判断是否是湖北的卡
     */
    public static boolean isHbEtcCard(String aikCardNumber) {

        if (TextUtils.isEmpty(aikCardNumber))
            return false;
        return aikCardNumber.startsWith("BAFEB1B142");
    }
    
    /**
     * 判断是否是辽宁的卡
     * 是：返回True
     * 否：返回false
     * @param cardCode
     */
    public static boolean isLiaoningEtcCard(String cardCode) {

        if (TextUtils.isEmpty(cardCode))
            return false;
        // This compares the whole code, unlike the prefix checks on card numbers above.
        return "2101".equals(cardCode);
    }
    /**
     * 吉林卡
     */
    public static boolean isJiLinEtcCard(String cardCode) {

        if (TextUtils.isEmpty(cardCode))
            return false;
        return "2201".equals(cardCode);
    }
    
    /**
     * 解析0x15数据
     * 
     * @param acard 传入一个PCard，解析完成后把结果放进去
     * @param str
     */
    public static void parse0015Data(PCard acard, String str) 
    {
        // The card is left untouched unless the response ends in 9000 and is longer than 80
        // characters. Offsets below are hex-character positions.
        if (str == null || !isDataOk(str)) 
        {
            return;
        } else 
        {
            if (str.length() <= 80) 
            {
                return;
            }
        }
        // 八位发卡方标识
        acard.setIssueFlag(str.substring(0, 4*4));
        // 四位SN
        acard.setSn(str.substring(5 * 4, 6 * 4));
        // 八位卡号
        acard.setCardNumber(str.substring(6 * 4, 10 * 4));
        // 四位启用时间
        acard.setRunUpTime(str.substring(10 * 4, 12 * 4));
        // 四位失效时间
        acard.setExpirationTime(str.substring(12 * 4, 14 * 4));
        // 一位卡类型
        acard.setCardType(str.substring(4 * 4, 18));
        // 一位卡版本
        acard.setCardVersion(str.substring(18, 5 * 4));
        // 一位用户类型
        acard.setUserType(str.substring(20 * 4, 82));
        // 一位车牌颜色代码
        acard.setPlateColor(str.substring(82, 21 * 4));
        // 一位车类型代码
        acard.setCarType(str.substring(21 * 4, 86));
        try {
            // 十二位车牌
            byte[] bs = Util.HexStringToByteArray(str.substring(14 * 4, 20 * 4));
            // The plate is GBK text padded with zero bytes and is cut at the first zero. If the
            // first byte is zero, the plate is not set; if no byte is zero, all bytes are used.
            for (int i = 0; i < bs.length; i++) {
                byte b = bs[i];
                if (bs[0] == 0) {
                    break;
                } else if (b == 0 || i == bs.length - 1) {
                    int len = b == 0 ? i : bs.length;
                    byte[] msg = new byte[len];
                    System.arraycopy(bs, 0, msg, 0, len);
                    acard.setPlate(new String(msg, "GBK"));
                    break;
                }
            }
        } catch (Exception e) {
            // Fields set above stay set when plate decoding fails.
            LogTools.e("车牌转换出错:" + e.getMessage());
            return;
        }
    }

    /**
     * 解析0X53中余额信息，0x53中的数据为整型，余额为2进制余额
     * 
     * @param str 传入一个0x53中的数据
     * @return 返回-1代表异常，返回其他代表余额
     */
    public static int getBanlance(String str) 
    {
        int moneyStr = -1;
        // The balance is the first four bytes, 8 hex characters, ahead of the status word.
        if (str == null ||str.length() < 8) 
        {
            return moneyStr;
        }
        if (!isDataOk(str)) 
        {
            return moneyStr;
        } else 
        {
            moneyStr = Util.parseInt(str.substring(0, 2 * 4), 16, 0);
        }
        return moneyStr;
    }


    /**
     * 读卡指令返回是否有效
     * 
     * @param returnStr
     * @return 无效返回false
     */
    public static boolean isDataOk(String returnStr) 
    {
        if (TextUtils.isEmpty(returnStr))
        {
            return false;
        }
        // A response counts as valid only if it ends with status word 9000.
        return returnStr.endsWith("9000");

    }

    /**
     * 分 元转换
     * 
     * @param amount 分
     */
    public static String divideHundred(String amount)
    {
        DecimalFormat df = new DecimalFormat("0.00");
        // "12345" gives "123.45". Input that is not numeric throws NumberFormatException.
        return  df .format(Double.parseDouble(amount)/100);
    }


    /**
     * 元 分转换
     * 
     * @param amount 元
     */
    public static String multiplyHundred(String amount)
    {
        // The result is rounded to whole fen, so "12.3" gives "1230".
        return "" + Math.round(Double.parseDouble(amount) * 100);
    }
}
