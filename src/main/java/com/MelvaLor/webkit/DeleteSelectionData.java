package com.MelvaLor.webkit;

/** The range of a deletion, posted to the core thread. */
final class DeleteSelectionData {
    int start;
    int end;
}
