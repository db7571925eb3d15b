package com.MelvaLor.Network.base;

/** How an address came into the DNS cache: DEFAULT is one a connection resolved and used itself. */
public enum DnsEntryType {
    DEFAULT
}
