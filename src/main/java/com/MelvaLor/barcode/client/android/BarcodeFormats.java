/*
 * Groups barcode formats into fixed sets: product codes, QR, Data Matrix and one-dimensional
 * codes. The one-dimensional set also takes in every product format.
 */
package com.MelvaLor.barcode.client.android;

import com.MelvaLor.barcode.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;
import java.util.regex.Pattern;

final class BarcodeFormats {

	private static final Pattern commaPattern = Pattern.compile(",");
	/**
	 * EnumSet.of with a first element plus an array uses the varargs overload, so this set holds
	 * six formats.
	 */
	static final Collection productFormats = EnumSet.of(BarcodeFormat.UPC_A,
			new BarcodeFormat[] { BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
					BarcodeFormat.EAN_8, BarcodeFormat.RSS_14,
					BarcodeFormat.RSS_EXPANDED });
	static final Collection qrFormats = EnumSet
			.of(BarcodeFormat.QR_CODE);
	static final Collection dataMatrixFormats = EnumSet
			.of(BarcodeFormat.DATA_MATRIX);
	static final Collection oneDFormats = EnumSet.of(BarcodeFormat.CODE_39,
			BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
			BarcodeFormat.CODABAR);
	static {
		// This runs after both fields are set, so oneDFormats ends with 11 formats.
		oneDFormats.addAll(productFormats);
	}
}
