/*
 * Parses and builds TLV data held as hex strings, two hex characters per byte. builderTlvList and
 * builderTlvMap walk a string tag by tag, using getTag for the tag and getLengthAndPosition for
 * the length field and the start of the value. getSendTlv runs that parse twice to unwrap the
 * inner TLVs. decToHex and getValueLength encode lengths, and getRespTlvString packs responses
 * under tag 81. Offsets count hex characters while lengths count bytes, so a value spans length*2
 * characters.
 */
package com.belrero.nfc.tlv;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TlvUtils {

	/**
	 * 将完整tlv串转换成Tlv列表一次性返回
	 * @param aTlvHexString 下发的命令串
	 */
	public static List<Tlv> builderTlvList(String aTlvHexString) {
		List<Tlv> mTlvList = new ArrayList<Tlv>();
		String mTemp = aTlvHexString;
		int mposition = 0;
		int mL = 0;
		int mV = 0;
		// The loop runs until the position lands exactly on the end of the string, so an empty
		// string gives an empty list. Example "8002ABCD": tag "80", length 2, value "ABCD", and
		// the next position is 8.
		while (mTemp.length() != mposition) {
			String mTag=getTag(mTemp, mposition);
			int mLPosition = mposition + mTag.length();
			LPositon mpo = getLengthAndPosition(mTemp, mLPosition);
			mL = mpo.get_vL();
			mV = mpo.get_position();
			String mTv = mTemp.substring(mV, mV + mL * 2);
			mposition = mV + mTv.length();
			mTlvList.add(new Tlv(mTag, mL, mTv));
		}
		return mTlvList;
	}

	/**
	 * 将完整tlv串转换成以tag为键的Tlv集合一次性返回
	 * @param aTlvHexString
	 */
	public static Map<String, Tlv> builderTlvMap(String aTlvHexString) {
		Map<String, Tlv> mTlvMap = new HashMap<String, Tlv>();
		String mTemp = aTlvHexString;
		int mposition = 0;
		int mL = 0;
		int mV = 0;
		while (mTemp.length() != mposition) {
			String mTag=getTag(mTemp, mposition);
			int mLPosition = mposition + mTag.length();
			LPositon mpo = getLengthAndPosition(mTemp, mLPosition);
			mL = mpo.get_vL();
			mV = mpo.get_position();
			String mTv = mTemp.substring(mV, mV + mL * 2);
			mposition = mV + mTv.length();
			Tlv mtlv = new Tlv(mTag, mL, mTv);
			// A repeated tag replaces the earlier entry, so only its last occurrence is kept.
			mTlvMap.put(mTag, mtlv);
		}
		return mTlvMap;
	}
	
	/**
	 * 获取L值以及V值的位置
	 * 
	 * @param aTlvHexString
	 *            当前遍历到的完整tlv串
	 * @param aPosition
	 *            当前L的位置
	 * @return 包含L值以及V值位置的实体类
	 */
	private static LPositon getLengthAndPosition(String aTlvHexString,
			int aPosition) {
		String mT = "";
		int mVL = 0;
		int mV = 0;
		int mPosition=aPosition+2;
		// Bit 7 of the first length byte picks the form. Below 0x80 the byte itself is the length
		// and the value starts right after it, so "05" gives 5. Otherwise its low 7 bits count the
		// length bytes that follow: "82012C" gives 300, with the value starting 6 characters after
		// the length field.
		if (((Integer.parseInt(aTlvHexString.substring(aPosition, mPosition), 16) >>> 7) & 0x01) == 0) {
			mVL = Integer.parseInt(
					aTlvHexString.substring(aPosition, mPosition), 16);
			mV = mPosition;
		} else {
			mV = mPosition + (Integer.parseInt(aTlvHexString.substring(
					aPosition, mPosition), 16) & 0x7F) * 2;
			mT = aTlvHexString.substring(mPosition,
					mV);
			mVL = Integer.parseInt(mT, 16);
		}
		return new LPositon(mVL, mV);
	}

	/**
	 * 获取tag,当tag最后5位是全1时,就代表了tag占了两个字节
	 * 
	 * @param aTlvHexString
	 *            当前遍历到的完整tlv串
	 * @param mPosition
	 *            当前data指的tag的位置
	 */
	private static String getTag(String aTlvHexString, int mPosition) {
		String mTag = "";
		int tag = Integer
				.parseInt(
						aTlvHexString.substring(mPosition, mPosition + 2), 16);
		// When the low five bits of the first byte are all set, the tag takes four characters.
		// "9F" starts a tag such as "9F36", while "80" stays two characters.
		if ((tag & 0x1F) == 0x1F) {
			mTag = aTlvHexString.substring(mPosition,
					mPosition + 4);
		} else {
			mTag = aTlvHexString.substring(mPosition,
					mPosition + 2);
		}
		return mTag;
	}

	// 判断是否需要继续发送指令
	public static boolean isNeedExecuteNextByTag(String tag) {
		// Tests bit 6 of the parsed tag: "C1" gives true and "81" gives false. For a
		// four-character tag, the bit tested lies in its second byte.
		int mInt = (Integer.parseInt(tag, 16) & 0x40) >> 6;
		if (mInt == 0x01) {
			return true;
		}
		return false;
	}

	/**
	 * 创建tlv格式的数据，tag为80
	 * 
	 * @param value
	 *            tlv格式的value值
	 */
	public static final Tlv makeTlv(String value) {
		return new Tlv("80", (value.length() / 2), value);
	}

	/**
	 * 创建Tlv格式的数据 此方法默认生成tag的值为80
	 * 
	 * @param aValue
	 *            tlv的value值
	 */
	public static final String easyTlvHex(String aValue) {
		// The length is the byte count of aValue (two hex characters a byte), and it is never
		// written in long form. "ABCD" gives "8002ABCD".
		Tlv mTlv = new Tlv("80", (aValue.length() / 2), aValue);
		return new String(mTlv.getTag() + TlvUtils.decToHex(mTlv.getLength())
				+ mTlv.getValue());
	}

	/**
	 * 将响应数据组装成以81为tag的Tlv串
	 * 
	 * @param mRespData
	 *            要进行发送得到的指令值
	 * @param mResultList
	 *            切分后的tlv串
	 **/
	public static final String getRespTlvString(List<String> mRespData,
			List<Tlv> mResultList) {
		String mNetSendTlv = new String();
		String mTemp = new String();

		for (int i = 0; i < mRespData.size(); i++) {
			String mRespValue = mRespData.get(i);
			// 对总串长度进行Tv值长度的tl切分
			String mRespLength = getValueLength(mRespValue.length() / 2);
			// 判断是否是需要包括响应的tag,如果是的话就组装成Tlv串
			if (isNeedResp(mResultList.get(i).getTag())) {
				mTemp = mTemp + mResultList.get(i).getTag() + mRespLength
						+ mRespValue;
			}
		}

		int length = mTemp.length() / 2;
		String mRespLength = getValueLength(length);
		mNetSendTlv = "81" + mRespLength + mTemp;
		return mNetSendTlv;
	}

	/**
	 * 判断该标签是否要响应
	 * 
	 * @param tag
	 */
	private static boolean isNeedResp(String tag) {
		// Only one-byte tags 00 to 7F pass, because any four-character tag parses to 0x100 or
		// more.
		return Integer.parseInt(tag, 16) < 128;
	}

	/**
	 * 判断数值当前需要用多少个字节来表示
	 * 
	 * @param i
	 *            当前数值
	 * @return 该数值用字节表示的方式
	 */
	public static final String getValueLength(int i) {
		String mV = null;
		// A length under 128 takes one byte. A larger one gets "8" plus its byte count, then the
		// bytes: 200 gives "81C8" and 300 gives "82012C".
		if (i / 128 == 0) {
			mV = decToHex(i);
		} else {
			int mlengthHex = decToHex(i).length() / 2;
			mV = "" + 8 + mlengthHex + decToHex(i);
		}
		return mV;
	}

	/**
	 * 10进制转16进制
	 * 
	 * @param i
	 *            要进行转换的十进制数
	 */
	public static final String decToHex(int i) {
		String mV = Integer.toHexString(i);
		// Pads to whole bytes: 5 gives "05" and 300 gives "012C".
		if (mV.length() % 2 != 0) {
			mV = "0" + mV;
		}
		return mV.toUpperCase();
	}

	/**
	 * 将两层嵌套的Tlv串展开成内层Tlv列表，跳过value为空的项
	 * 
	 * @param result
	 *            外层Tlv串
	 **/
	public static final List<Tlv> getSendTlv(String result) {
		List<Tlv> mtlvList = builderTlvList(result);
		List<Tlv> mSendTlvList = new ArrayList<Tlv>();
		for (Tlv t : mtlvList) {
			// Empty values are skipped on both levels, so an outer TLV with no value adds nothing.
			if (!TextUtils.isEmpty(t.getValue())) {
				List<Tlv> msubTlvList = builderTlvList(t.getValue());
				for (Tlv mt : msubTlvList) {
					if (!TextUtils.isEmpty(mt.getValue())) {
						mSendTlvList.add(mt);
					}
				}
			}
		}
		return mSendTlvList;
	}
}
