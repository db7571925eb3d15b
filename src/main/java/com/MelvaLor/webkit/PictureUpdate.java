package com.MelvaLor.webkit;

/** A new page picture from the core, stamped with the draw generation it was made for. */
final class PictureUpdate {
    int flags;
}
