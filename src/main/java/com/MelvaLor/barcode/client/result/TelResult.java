package com.MelvaLor.barcode.client.result;

public final class TelResult extends ParsedResult {
    public final String number;

    public TelResult(String number) {
        super(ParsedResultType.TEL);
        this.number = number;
    }
}
