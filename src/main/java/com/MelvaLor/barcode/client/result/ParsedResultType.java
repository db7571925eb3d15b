package com.MelvaLor.barcode.client.result;

/** The kinds of content a scanned text is read as; the codes run from 1 to values().length. */
public final class ParsedResultType {
    public static final int ADDRESS_BOOK = 1;
    public static final int EMAIL = 2;
    public static final int PRODUCT = 3;
    public static final int URI = 4;
    public static final int TEXT = 5;
    public static final int GEO = 6;
    public static final int TEL = 7;
    public static final int SMS = 8;
    public static final int CALENDAR = 9;
    public static final int WIFI = 10;
    public static final int ISBN = 11;

    private ParsedResultType() {
    }

    public static int[] values() {
        return new int[] { ADDRESS_BOOK, EMAIL, PRODUCT, URI, TEXT, GEO, TEL, SMS, CALENDAR, WIFI, ISBN };
    }
}
