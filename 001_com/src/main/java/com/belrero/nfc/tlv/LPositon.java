package com.belrero.nfc.tlv;

/**
 * A TLV length and the position, in hex characters, where its value starts.
 */
public class LPositon {

	private int _vL;
	private int _position;

	public LPositon(int vL, int position) {
		_vL = vL;
		_position = position;
	}

	public int get_vL() {
		return _vL;
	}

	public int get_position() {
		return _position;
	}
}
