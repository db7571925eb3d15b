package com.MelvaLor.barcode.client.result;

public final class UriResult extends ParsedResult {
    public final String uri;

    public UriResult(String uri) {
        super(ParsedResultType.URI);
        this.uri = uri;
    }
}
