package com.MelvaLor.Network;

import java.io.Serializable;
import java.util.LinkedHashMap;

/** What DnsCache writes to local_dns and reads back: its entries by key. */
final class CacheSnapshot implements Serializable {
    private static final long serialVersionUID = 1L;

    LinkedHashMap entries;

    CacheSnapshot(byte unused) {
    }
}
