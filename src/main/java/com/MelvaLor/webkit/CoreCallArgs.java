package com.MelvaLor.webkit;

/** The three arguments of a call into the core, posted to the core thread. */
final class CoreCallArgs {
    int first;
    int second;
    Object third;
}
