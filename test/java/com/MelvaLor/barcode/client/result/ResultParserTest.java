package com.MelvaLor.barcode.client.result;

import static org.junit.Assert.assertEquals;

import com.MelvaLor.barcode.BarcodeFormat;
import com.MelvaLor.barcode.Result;

import org.junit.Test;

public class ResultParserTest {
    private static ParsedResult parse(String text) {
        return ResultParser.parseResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    @Test
    public void readsEmailSmsTelAndUriIntoTheirFields() {
        EmailResult email = (EmailResult) parse("MATMSG:TO:a@example.com;SUB:Hi;BODY:Text;;");
        assertEquals("a@example.com", email.address);
        assertEquals("Hi", email.subject);
        assertEquals("Text", email.body);

        SmsResult sms = (SmsResult) parse("SMSTO:5551234:see you");
        assertEquals("5551234", sms.numbers[0]);
        assertEquals("see you", sms.body);

        assertEquals("+15551234", ((TelResult) parse("tel:+15551234")).number);
        assertEquals("http://example.com/x", ((UriResult) parse("http://example.com/x")).uri);
    }

    @Test
    public void otherContentKeepsItsKindAndPlainWordsAreText() {
        assertEquals(ParsedResultType.GEO, parse("geo:1.5,2.5").type);
        assertEquals(ParsedResultType.WIFI, parse("WIFI:S:net;T:WPA;P:secret;;").type);
        assertEquals(ParsedResultType.TEXT, parse("just some words").type);
    }

    @Test
    public void aContactCardIsReadAsAnAddressBookEntry() {
        assertEquals(ParsedResultType.ADDRESS_BOOK, parse("MECARD:N:Doe,John;TEL:5551234;;").type);
    }
}
