package com.MelvaLor.barcode.client.result;

public final class SmsResult extends ParsedResult {
    public final String[] numbers;
    public final String body;

    public SmsResult(String[] numbers, String body) {
        super(ParsedResultType.SMS);
        this.numbers = numbers;
        this.body = body;
    }
}
