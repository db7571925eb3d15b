/*
 * Implements DataEncryptor by passing each byte array to nativeM9Encode on the SystemHelper
 * singleton and returning its result.
 */
package com.uc.stat.wa;

import com.uc.upload.DataEncryptor;
import com.uc.util.system.SystemHelper;

public final class M9Encoder implements DataEncryptor {

    final WaStat owner;

    public M9Encoder(WaStat ring) {
        owner = ring;
    }

    @Override
    public final byte[] encrypt(byte[] data) {
        return SystemHelper.getInstance().nativeM9Encode(data);
    }
}
