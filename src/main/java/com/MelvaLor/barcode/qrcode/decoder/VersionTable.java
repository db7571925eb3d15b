package com.MelvaLor.barcode.qrcode.decoder;

import com.google.zxing.qrcode.decoder.Version;

/** The QR versions 1 to 40, from the served reader's table. */
public final class VersionTable {
    private VersionTable() {
    }

    public static Version forNumber(int number) {
        return Version.getVersionForNumber(number);
    }
}
