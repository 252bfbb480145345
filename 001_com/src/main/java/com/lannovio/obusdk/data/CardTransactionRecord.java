/*
 * Decodes one transaction record from a hex reply whose first 46 characters hold the fields and
 * whose characters 46..50 hold the status, which must be "9000". overdrawLimit and transAmount are
 * turned into decimal number strings through ByteCodec. The serial number, type, terminal number,
 * date and time are kept as raw hex slices. parseFromString returns true only for a well-formed
 * reply whose slot is in use.
 */
package com.lannovio.obusdk.data;

import com.common.util.log.LogUtil;
import com.lannovio.obusdk.manage.ByteCodec;

import java.io.Serializable;

public class CardTransactionRecord implements Serializable{

	private static final long serialVersionUID = 1L;
	private String onlineSn;
	private String overdrawLimit;
	private String transAmount;
	private String transType;
	private String terminalNo;
	private String transDate;
	private String transTime;
	
	private void logErr(String s){
		LogUtil.error("CardRecord", s);
	}
	
	private void logOut(String s){
		LogUtil.info("CardRecord", s);
	}
	
	/**
	 * Empty defaults, so getString prints blanks rather than null before a parse fills the fields.
	 */
	public CardTransactionRecord(){
		onlineSn = "";
		overdrawLimit = "";
		transAmount = "";
		transType = "";
		terminalNo = "";
		transDate = "";
		transTime = "";
	}
	
	public String getOnlineSn() {
		return onlineSn;
	}

	public String getOverdrawLimit() {
		return overdrawLimit;
	}

	public String getString() {
		String s = "";
		s += "onlineSn=" + onlineSn;
		s += "\r\noverdrawLimit=" + overdrawLimit;
		s += "\r\ntransAmount=" + transAmount;
		s += "\r\ntransType=" + transType;
		s += "\r\nterminalNo=" + terminalNo;
		s += "\r\ntransDate=" + transDate;
		s += "\r\ntransTime=" + transTime;
		return s;
	}
	
	public String getTerminalNo() {
		return terminalNo;
	}

	public String getTransAmount() {
		return transAmount;
	}

	public String getTransDate() {
		return transDate;
	}

	public String getTransTime() {
		return transTime;
	}

	public String getTransType() {
		return transType;
	}

	public boolean parseFromString(String tradeRecord) {
		if(tradeRecord == null){
			return false;
		}
		// Only the first 50 characters are examined. Longer input passes, and its extra text is
		// ignored, because the status is read at a fixed offset rather than from the end.
		int len = 50;
		if(tradeRecord.length() < len){
			logErr("response=" + tradeRecord);
			return false;
		}
		String s = tradeRecord.substring(46, 50);
		if(!s.equals("9000")){
			logErr("response=" + tradeRecord);
			return false;
		}
		onlineSn = tradeRecord.substring(0, 4);
		// The limit field is 3 bytes (6 characters). Prefixing "00" makes 8 characters, so
		// hexToBytes yields the 4 bytes that bytesToNumber is asked to read.
		overdrawLimit = ByteCodec.bytesToNumber(ByteCodec.hexToBytes("00" + tradeRecord.substring(4, 10)), 4) + "";
		// The amount is a full 4-byte field at characters 10..18, so it needs no padding.
		transAmount = ByteCodec.bytesToNumber(ByteCodec.hexToBytes(tradeRecord.substring(10, 18)), 4) + "";
		transType = tradeRecord.substring(18, 20);
		// terminalNo is 12 characters (6 bytes), transDate 8 and transTime 6, ending at 46 where
		// the status begins.
		terminalNo = tradeRecord.substring(20, 32);
		transDate = tradeRecord.substring(32, 40);
		transTime = tradeRecord.substring(40, 46);
		// an FFFF serial number marks an empty record slot
		if(onlineSn.equals("FFFF")){
			return false;
		}
		return true;
	}
	
	public void setOnlineSn(String onlineSn) {
		this.onlineSn = onlineSn;
	}

	public void setOverdrawLimit(String overdrawLimit) {
		this.overdrawLimit = overdrawLimit;
	}

	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}
	
}
