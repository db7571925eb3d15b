package com.MelvaLor.webkit;

/** Where a page picture is saved, posted to the core thread. */
final class SavePictureRequest {
    String pathName;
    String fileName;
    String imageUrl;
    int functionType;
}
