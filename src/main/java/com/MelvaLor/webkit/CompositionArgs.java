package com.MelvaLor.webkit;

/** The text and range of an IME composition, posted to the core thread. */
final class CompositionArgs {
    String text;
    int start;
    int end;
    int fieldPointer;
}
