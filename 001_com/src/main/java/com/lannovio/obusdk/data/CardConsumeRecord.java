/*
 * Holds one consume record read from a card as fixed-width text slices, filled by parseFromString
 * from a reply whose last four characters must be the status "9000". Every field is kept as the
 * raw substring with no numeric decoding, and each starts as an empty string. getString joins all
 * fourteen fields into a CRLF-separated dump for logging or display. Setters let callers build or
 * change a record without parsing, and the class is Serializable with a fixed serialVersionUID.
 */
package com.lannovio.obusdk.data;

import com.common.util.log.LogUtil;

import java.io.Serializable;

public class CardConsumeRecord implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Each field holds one slice of the reply; in field order the widths in characters are 2, 2,
	 * 2, 4, 4, 2, 8, 2, 2, 18, 6, 2, 24 and 8, which sum to 86.
	 */
	private String applicationId;
	private String recordLength;
	private String applicationLockFlag;
	private String tollRoadNetworkId;
	private String tollStationId;
	private String tollLaneId;
	private String timeUnix;
	private String vehicleModel;
	private String passStatus;
	private String reserve1;
	private String staffNo;
	private String mtcSequenceNo;
	private String vehicleNumber;
	private String reserve2;
	
	/**
	 * Errors go to the "CardRecord" tag, the same tag the logErr methods of CardOwner and
	 * CardTransactionRecord use.
	 */
	private void logErr(String s){
		LogUtil.error("CardRecord", s);
	}
	
	private void logOut(String s){
		LogUtil.info("CardRecord", s);
	}
	
	/**
	 * Empty strings rather than null, so the getters and getString give "" for a record that was
	 * never parsed.
	 */
	public CardConsumeRecord(){
		applicationId = "";
		recordLength = "";
		applicationLockFlag = "";
		tollRoadNetworkId = "";
		tollStationId = "";
		tollLaneId = "";
		timeUnix = "";
		vehicleModel = "";
		passStatus = "";
		reserve1 = "";
		staffNo = "";
		mtcSequenceNo = "";
		vehicleNumber = "";
		reserve2 = "";
	}
	
	public String getApplicationId() {
		return applicationId;
	}

	public String getApplicationLockFlag() {
		return applicationLockFlag;
	}

	public String getMtcSequenceNo() {
		return mtcSequenceNo;
	}

	public String getPassStatus() {
		return passStatus;
	}

	public String getRecordLength() {
		return recordLength;
	}

	public String getReserve1() {
		return reserve1;
	}

	public String getReserve2() {
		return reserve2;
	}

	public String getStaffNo() {
		return staffNo;
	}

	/**
	 * Labels are space-padded to one width so the values line up; lines are joined with CRLF and
	 * there is no trailing newline.
	 */
	public String getString() {
		String s = "";
		s += "applicationId      =" + applicationId;
		s += "\r\nrecordLength       =" + recordLength;
		s += "\r\napplicationLockFlag=" + applicationLockFlag;
		s += "\r\ntollRoadNetworkId  =" + tollRoadNetworkId;
		s += "\r\ntollStationId      =" + tollStationId;
		s += "\r\ntollLaneId         =" + tollLaneId;
		s += "\r\ntimeUnix           =" + timeUnix;
		s += "\r\nvehicleModel       =" + vehicleModel;
		s += "\r\npassStatus         =" + passStatus;
		s += "\r\nreserve1           =" + reserve1;
		s += "\r\nstaffNo            =" + staffNo;
		s += "\r\nmtcSequenceNo      =" + mtcSequenceNo;
		s += "\r\nvehicleNumber      =" + vehicleNumber;
		s += "\r\nreserve2           =" + reserve2;
		return s;
	}

	public String getTimeUnix() {
		return timeUnix;
	}

	public String getTollLaneId() {
		return tollLaneId;
	}

	public String getTollRoadNetworkId() {
		return tollRoadNetworkId;
	}

	public String getTollStationId() {
		return tollStationId;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public String getvehicleModel() {
		return vehicleModel;
	}

	/**
	 * On null, short or non-"9000" input this returns false before any field is assigned, so a
	 * failed parse leaves the earlier values in place. Only after both checks pass are all
	 * fourteen fields overwritten.
	 */
	public boolean parseFromString(String consumeRecord) {
		if(consumeRecord == null){
			return false;
		}
		// the record fields below reach up to index 86
		int len = 86;
		if(consumeRecord.length() < len){
			logErr("response=" + consumeRecord);
			return false;
		}
		// The status is taken from the end of the string, not from a fixed offset, so any
		// characters between index 86 and the last four are ignored. For example, a 90-character
		// reply carries the record in 0..86 and "9000" in 86..90.
		String s = consumeRecord.substring(consumeRecord.length() - 4, consumeRecord.length());
		if(!s.equals("9000")){
			logErr("response=" + consumeRecord);
			return false;
		}
		// Offsets count from the start of the reply; timeUnix, for example, is the 8 characters at
		// 16..24.
		applicationId = consumeRecord.substring(0, 2);
		recordLength = consumeRecord.substring(2, 4);
		applicationLockFlag = consumeRecord.substring(4, 6);
		tollRoadNetworkId = consumeRecord.substring(6, 10);
		tollStationId = consumeRecord.substring(10, 14);
		tollLaneId = consumeRecord.substring(14, 16);
		timeUnix = consumeRecord.substring(16, 24);
		vehicleModel = consumeRecord.substring(24, 26);
		passStatus = consumeRecord.substring(26, 28);
		// reserve1 is the widest reserved slice at 18 characters, and staffNo follows it directly
		// at 46.
		reserve1 = consumeRecord.substring(28, 46);
		staffNo = consumeRecord.substring(46, 52);
		mtcSequenceNo = consumeRecord.substring(52, 54);
		vehicleNumber = consumeRecord.substring(54, 78);
		reserve2 = consumeRecord.substring(78, 86);
		return true;
	}
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public void setApplicationLockFlag(String applicationLockFlag) {
		this.applicationLockFlag = applicationLockFlag;
	}

	public void setMtcSequenceNo(String mtcSequenceNo) {
		this.mtcSequenceNo = mtcSequenceNo;
	}

	public void setPassStatus(String passStatus) {
		this.passStatus = passStatus;
	}

	public void setRecordLength(String recordLength) {
		this.recordLength = recordLength;
	}

	public void setReserve1(String reserve1) {
		this.reserve1 = reserve1;
	}

	public void setReserve2(String reserve2) {
		this.reserve2 = reserve2;
	}

	public void setStaffNo(String staffNo) {
		this.staffNo = staffNo;
	}

	public void setTimeUnix(String timeUnix) {
		this.timeUnix = timeUnix;
	}

	public void setTollLaneId(String tollLaneId) {
		this.tollLaneId = tollLaneId;
	}

	public void setTollRoadNetworkId(String tollRoadNetworkId) {
		this.tollRoadNetworkId = tollRoadNetworkId;
	}

	public void setTollStationId(String tollStationId) {
		this.tollStationId = tollStationId;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public void setvehicleModel(String vehicleModel) {
		this.vehicleModel = vehicleModel;
	}
	
}
