package com.MelvaLor.barcode.client.result;

/** A scanned text read as one kind of content (a ParsedResultType code). */
public class ParsedResult {
    public final int type;

    protected ParsedResult(int type) {
        this.type = type;
    }
}
