package com.MelvaLor.webkit;

/** Where and how a page is saved, posted to the core thread. */
final class SavePageRequest {
    String pathName;
    String fileName;
    int pageStorageType;
    int functionType;
}
