/*
 * Builds two lookup tables that turn a barcode format or a parsed result type into a small case
 * number, so callers can branch on plain ints. Every slot starts at zero and listed constants get
 * numbers from 1 upward. A constant that cannot be resolved at run time throws NoSuchFieldError.
 * The error is swallowed, so that slot stays zero and the other entries are still filled.
 */
package com.MelvaLor.barcode.client.android;

import com.MelvaLor.barcode.BarcodeFormat;
import com.MelvaLor.barcode.client.result.ParsedResultType;

final class ResultTypeSwitchMap {

	/**
	 * Indexed by BarcodeFormat ordinal; formats not listed below, such as QR_CODE and DATA_MATRIX,
	 * keep 0.
	 */
	static final int[] $SwitchMap$com$UCMobile$barcode$BarcodeFormat = new int[BarcodeFormat.values().length];
	static final int[] enumTypeMap;

	static {
		try {
			$SwitchMap$com$UCMobile$barcode$BarcodeFormat[BarcodeFormat.CODABAR.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$UCMobile$barcode$BarcodeFormat[BarcodeFormat.CODE_39.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$UCMobile$barcode$BarcodeFormat[BarcodeFormat.CODE_93.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$UCMobile$barcode$BarcodeFormat[BarcodeFormat.CODE_128.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$UCMobile$barcode$BarcodeFormat[BarcodeFormat.EAN_8.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$UCMobile$barcode$BarcodeFormat[BarcodeFormat.EAN_13.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$UCMobile$barcode$BarcodeFormat[BarcodeFormat.ITF.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$UCMobile$barcode$BarcodeFormat[BarcodeFormat.UPC_A.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$UCMobile$barcode$BarcodeFormat[BarcodeFormat.UPC_E.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$UCMobile$barcode$BarcodeFormat[BarcodeFormat.UPC_EAN_EXTENSION.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$UCMobile$barcode$BarcodeFormat[BarcodeFormat.RSS_14.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$UCMobile$barcode$BarcodeFormat[BarcodeFormat.RSS_EXPANDED.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}

		// Sized by the number of result types, but each slot is indexed by the ParsedResultType
		// constant minus one. For example, ISBN lands at ISBN - 1 and holds 1.
		enumTypeMap = new int[ParsedResultType.values().length];

		try {
			enumTypeMap[ParsedResultType.ISBN - 1] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			enumTypeMap[ParsedResultType.PRODUCT - 1] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			enumTypeMap[ParsedResultType.URI - 1] = 3;
		} catch (NoSuchFieldError e) {
		}

		try {
			enumTypeMap[ParsedResultType.WIFI - 1] = 4;
		} catch (NoSuchFieldError e) {
		}

		try {
			enumTypeMap[ParsedResultType.GEO - 1] = 5;
		} catch (NoSuchFieldError e) {
		}

		try {
			enumTypeMap[ParsedResultType.TEL - 1] = 6;
		} catch (NoSuchFieldError e) {
		}

		try {
			enumTypeMap[ParsedResultType.SMS - 1] = 7;
		} catch (NoSuchFieldError e) {
		}

		try {
			enumTypeMap[ParsedResultType.ADDRESS_BOOK - 1] = 8;
		} catch (NoSuchFieldError e) {
		}

		try {
			enumTypeMap[ParsedResultType.EMAIL - 1] = 9;
		} catch (NoSuchFieldError e) {
		}

		try {
			enumTypeMap[ParsedResultType.CALENDAR - 1] = 10;
		} catch (NoSuchFieldError e) {
		}

		try {
			enumTypeMap[ParsedResultType.TEXT - 1] = 11;
		} catch (NoSuchFieldError e) {
		}

	}
}
