/*
 * Parses an owner record from a hex reply into five string fields. The short codes stay as raw hex
 * slices, while the name and license number are decoded from bytes. parseFromString checks the
 * length and the trailing "9000" status before converting the whole string to bytes. getString and
 * printData expose the result for display or for the info log.
 */
package com.lannovio.obusdk.data;

import com.common.util.log.LogUtil;
import com.lannovio.obusdk.manage.ByteCodec;

import java.io.Serializable;

public class CardOwner implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String ownerId;
	private String staffId;
	private String ownerName;
	private String ownerLicenseNumber;
	private String ownerLicenseType;
	
	private void logErr(String s){
		LogUtil.error("CardRecord", s);
	}
	
	private void logOut(String s){
		LogUtil.info("CardOwner", s);
	}
	
	public CardOwner(){
		ownerId = "";
		staffId = "";
		ownerName = "";
		ownerLicenseNumber = "";
		ownerLicenseType = "";
	}
	
	public String getOwnerId() {
		return ownerId;
	}

	public String getOwnerLicenseNumber() {
		return ownerLicenseNumber;
	}

	public String getOwnerLicenseType() {
		return ownerLicenseType;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getStaffId() {
		return staffId;
	}

	public String getString() {
		String s = "";
		s += "ownerId = " + ownerId;
		s += "\r\nstaffId = " + staffId;
		s += "\r\nownerName = " + ownerName;
		s += "\r\nownerLicenseNumber = " + ownerLicenseNumber;
		s += "\r\nownerLicenseType = " + ownerLicenseType;
		return s;
	}

	public boolean parseFromString(String owner) {
		if(owner == null){
			return false;
		}
		// The fields reach through ownerLicenseType at characters 108..110, so 110 is the shortest
		// reply accepted.
		int len = 110;
		if(owner.length() < len){
			logErr("response=" + owner);
			return false;
		}
		String s = owner.substring(owner.length() - 4, owner.length());
		if(!s.equals("9000")){
			logErr("response=" + owner);
			return false;
		}
		// The whole reply, status included, is converted to bytes. Byte i covers hex characters
		// 2i..2i+2, so byte 2 starts at character 4, right after staffId. The sums 2+20=22 and
		// 22+32=54 chain the two text fields end to end, and byte 54 is characters 108..110, which
		// are read as ownerLicenseType.
		byte[] bb = ByteCodec.hexToBytes(owner);
		ownerName = ByteCodec.bytesToString(bb, 2, 20);
		ownerLicenseNumber = ByteCodec.bytesToString(bb, 22, 32);
		// ownerId and staffId stay as two-character hex slices (bytes 0 and 1), not decoded text.
		ownerId = owner.substring(0, 2);
		staffId = owner.substring(2, 4);
		ownerLicenseType = owner.substring(108, 110);
		return true;
	}
	
	/**
	 * Writes one info line per field, the same content getString builds.
	 */
	public void printData(){
		logOut("ownerId = " + ownerId);
		logOut("staffId = " + staffId);
		logOut("ownerName = " + ownerName);
		logOut("ownerLicenseNumber = " + ownerLicenseNumber);
		logOut("ownerLicenseType = " + ownerLicenseType);
	}
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setOwnerLicenseNumber(String ownerLicenseNumber) {
		this.ownerLicenseNumber = ownerLicenseNumber;
	}

	public void setOwnerLicenseType(String ownerLicenseType) {
		this.ownerLicenseType = ownerLicenseType;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}
}
