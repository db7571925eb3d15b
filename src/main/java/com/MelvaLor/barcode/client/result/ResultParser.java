package com.MelvaLor.barcode.client.result;

import com.MelvaLor.barcode.Result;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;

/**
 * Reads a scanned text as e-mail, SMS, telephone, URI or another kind of content; the served
 * library's parsers do the reading.
 */
public final class ResultParser {
    private ResultParser() {
    }

    public static ParsedResult parseResult(Result result) {
        com.google.zxing.client.result.ParsedResult parsed = com.google.zxing.client.result.ResultParser.parseResult(
                new com.google.zxing.Result(result.text, result.rawBytes, null, BarcodeFormat.valueOf(result.format.name())));
        switch (parsed.getType().name()) {
            case "EMAIL_ADDRESS":
                EmailAddressParsedResult email = (EmailAddressParsedResult) parsed;
                String[] tos = email.getTos();
                return new EmailResult(tos == null || tos.length == 0 ? null : tos[0], email.getSubject(), email.getBody());
            case "SMS":
                SMSParsedResult sms = (SMSParsedResult) parsed;
                return new SmsResult(sms.getNumbers(), sms.getBody());
            case "TEL":
                return new TelResult(((TelParsedResult) parsed).getNumber());
            case "URI":
                return new UriResult(((URIParsedResult) parsed).getURI());
            case "ADDRESSBOOK":
                return new ParsedResult(ParsedResultType.ADDRESS_BOOK);
            case "PRODUCT":
                return new ParsedResult(ParsedResultType.PRODUCT);
            case "GEO":
                return new ParsedResult(ParsedResultType.GEO);
            case "CALENDAR":
                return new ParsedResult(ParsedResultType.CALENDAR);
            case "WIFI":
                return new ParsedResult(ParsedResultType.WIFI);
            case "ISBN":
                return new ParsedResult(ParsedResultType.ISBN);
            default:
                return new ParsedResult(ParsedResultType.TEXT);
        }
    }
}
