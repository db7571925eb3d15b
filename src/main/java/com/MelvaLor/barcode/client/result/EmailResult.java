package com.MelvaLor.barcode.client.result;

public final class EmailResult extends ParsedResult {
    public final String address;
    public final String subject;
    public final String body;

    public EmailResult(String address, String subject, String body) {
        super(ParsedResultType.EMAIL);
        this.address = address;
        this.subject = subject;
        this.body = body;
    }
}
