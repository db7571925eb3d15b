package com.MelvaLor.webkit;

/** A text edit or selection range sent to the core, stamped with the text generation it belongs to. */
final class TextChange {
    String text;
    int start;
    int end;
    int generation;
}
