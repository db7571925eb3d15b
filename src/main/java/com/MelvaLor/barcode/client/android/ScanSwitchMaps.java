package com.MelvaLor.barcode.client.android;

import com.MelvaLor.barcode.client.result.ParsedResultType;

/**
 * Case tables of ScanResultHandler. parsedResultTypes is indexed by ParsedResultType code minus
 * one: e-mail 1, SMS 2, telephone 3, URI 4, the kinds only shown as text 5 to 10, and 0 (plain
 * text) for TEXT.
 */
final class ScanSwitchMaps {
    static final int[] $SwitchMap$com$UCMobile$barcode$BarcodeFormat = ResultTypeSwitchMap.$SwitchMap$com$UCMobile$barcode$BarcodeFormat;
    static final int[] parsedResultTypes = new int[ParsedResultType.values().length];

    static {
        parsedResultTypes[ParsedResultType.EMAIL - 1] = 1;
        parsedResultTypes[ParsedResultType.SMS - 1] = 2;
        parsedResultTypes[ParsedResultType.TEL - 1] = 3;
        parsedResultTypes[ParsedResultType.URI - 1] = 4;
        parsedResultTypes[ParsedResultType.ADDRESS_BOOK - 1] = 5;
        parsedResultTypes[ParsedResultType.PRODUCT - 1] = 6;
        parsedResultTypes[ParsedResultType.GEO - 1] = 7;
        parsedResultTypes[ParsedResultType.CALENDAR - 1] = 8;
        parsedResultTypes[ParsedResultType.WIFI - 1] = 9;
        parsedResultTypes[ParsedResultType.ISBN - 1] = 10;
    }
}
