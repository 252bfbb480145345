/*
 * Carries card details as text fields plus two int values, and moves them between Android
 * components as a Parcelable. writeToParcel writes eleven strings and then balanceInt and
 * cardStatus, and the Parcel constructor reads them back in the same order, which is what keeps
 * each value in its own field. The static CREATOR is how the platform rebuilds an instance.
 * Nothing here parses or checks values: callers fill the object through setters, and getString
 * dumps every field for logging.
 */
package com.lannovio.obusdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInformation implements Parcelable {
	
	/**
	 * balanceInt and the balance string are set separately; no code here keeps them in step.
	 */
	private int balanceInt;
	private int cardStatus;
	
	private String cardId;
	private String cardType;
	private String cardVersion;
	private String provider;
	private String signedDate;
	private String expiredDate;
	private String vehicleNumber;
	private String userType;
	private String plateColor;
	private String vehicleModel;
	private String balance;
	
	/**
	 * Leaves every string null and both ints 0, so getString prints "null" for any field not set.
	 */
	public CardInformation() {
	}

	public String getString(){
		String s = "";
		s += "---cardinfo---";
		s += "\r\ncardId = " + cardId;
		s += "\r\ncardType = " + cardType;
		s += "\r\ncardVersion = " + cardVersion;
		s += "\r\nprovider = " + provider;
		s += "\r\nsignedDate = " + signedDate;
		s += "\r\nexpiredDate = " + expiredDate;
		s += "\r\nvehicleNumber = " + vehicleNumber;
		s += "\r\nuserType = " + userType;
		s += "\r\nplateColor = " + plateColor;
		s += "\r\nvehicleModel = " + vehicleModel;
		s += "\r\nbalance = " + balance;
		s += "\r\nbalanceInt = " + balanceInt;
		s += "\r\ncardStatus = " + cardStatus;
		return s;
	}
	
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	
	public String getCardId() {
		return cardId;
	}

	public int getCardStatus() {
		return cardStatus;
	}

	public String getCardType() {
		return cardType;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setSignedDate(String signedDate) {
		this.signedDate = signedDate;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getProvider() {
		return provider;
	}

	public String getSignedDate() {
		return signedDate;
	}

	public String getUserType() {
		return userType;
	}

	public String getVehicleModel() {
		return vehicleModel;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}
	
	/**
	 * Must read in exactly the order writeToParcel writes. A field added or moved in one method
	 * but not the other shifts every later value, and the final readInt calls would then read the
	 * wrong data.
	 */
	public CardInformation(Parcel in) {
		cardId = in.readString();
		cardType = in.readString();
		cardVersion = in.readString();
		provider = in.readString();
		signedDate = in.readString();
		expiredDate = in.readString();
		vehicleNumber = in.readString();
		userType = in.readString();
		plateColor = in.readString();
		vehicleModel = in.readString();
		balance = in.readString();
		balanceInt = in.readInt();
		cardStatus = in.readInt();
	}

	@Override
	public int describeContents() {
		// 0 declares that the parcel holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Strings first and ints last; this order is the contract with the Parcel constructor.
		out.writeString(cardId);
		out.writeString(cardType);
		out.writeString(cardVersion);
		out.writeString(provider);
		out.writeString(signedDate);
		out.writeString(expiredDate);
		out.writeString(vehicleNumber);
		out.writeString(userType);
		out.writeString(plateColor);
		out.writeString(vehicleModel);
		out.writeString(balance);
		out.writeInt(balanceInt);
		out.writeInt(cardStatus);
	}

	/**
	 * Parcelable requires this public static field named CREATOR; here it is an instance of
	 * CardInformationCreator.
	 */
	public static final Parcelable.Creator<CardInformation> CREATOR = new CardInformationCreator();

	public void setCardStatus(int cardStatus) {
		this.cardStatus = cardStatus;
	}

	public String getBalance() {
		return balance;
	}

	public void setCardVersion(String cardVersion) {
		this.cardVersion = cardVersion;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public void setPlateColor(String plateColor) {
		this.plateColor = plateColor;
	}
	
	public String getCardVersion() {
		return cardVersion;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public String getPlateColor() {
		return plateColor;
	}

	public void setVehicleModel(String vehicleModel) {
		this.vehicleModel = vehicleModel;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public int getBalanceInt() {
		return balanceInt;
	}

	public void setBalanceInt(int balanceInt) {
		this.balanceInt = balanceInt;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

}
