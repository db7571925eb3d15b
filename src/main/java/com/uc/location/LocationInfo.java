/*
 * Holds a location as integer coordinates and place-name strings, with a helper that turns encoded
 * stored strings back into text.
 */
package com.uc.location;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.XorProtocol;

import java.io.UnsupportedEncodingException;

public final class LocationInfo {
	
	/**
	 * Takes the string's bytes in the platform default charset, XOR-decodes them with the common
	 * key, and reads the result as UTF-8. Null input or a null decode result gives null.
	 */
	static String decodeString(String encoded) {
		if (encoded != null) {
			try {
				byte[] decode = XorProtocol.xorDecode(encoded.getBytes(), XorProtocol.KEY_COMMON);
				if (decode != null) {
					return new String(decode, "UTF-8");
				}
			} catch (UnsupportedEncodingException e) {
				ErrorReporter.report();
			}
		}
		return null;
	}
	
	/**
	 * -1 marks a coordinate that was never loaded.
	 */
	public int latitude = -1;
	
	public int longitude = -1;
	
	public String country;
	
	public String city;
	
	String district;
	
	public String province;
	
	@Override
	public final String toString() {
		// Country is not included in this text.
		return "latitude : " + latitude
				+ " longtide : " + longitude +"\n"
				+ " province : " + province
				+ " city : " + city
				+ " district : " + district;
	}
}
