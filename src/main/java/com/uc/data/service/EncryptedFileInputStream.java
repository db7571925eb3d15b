/*
 * Reads a file through FileInputStream and, when a non-empty key was given, passes the bytes from
 * each array read, with the key, to HexDigestUtil.decode256, then writes the result back over
 * those bytes. The single-byte read returns the file's bytes unchanged. The array reads report the
 * decoded length, or 0 when decoding does not give back exactly as many bytes as were read.
 */
package com.uc.data.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import com.uc.util.codec.HexDigestUtil;

public final class EncryptedFileInputStream extends FileInputStream {

    private String key = null;
    
    public EncryptedFileInputStream(File file, String key) throws FileNotFoundException{
        super(file);
        this.key = key;
    }

    @Override
    public final int read() throws IOException {
        return super.read();
    }

    @Override
    public final int read(byte[] b) throws IOException {
        byte[] buffer = null;
        int length = super.read(b);
        
        // Decoding is skipped at end of stream (-1), when zero bytes were read, and for a null or
        // empty key; the raw count is then returned unchanged.
        if(length > 0 && null != key && key.length() > 0) {
            buffer = HexDigestUtil.decode256(key, b, length);
            if(null != buffer && buffer.length == length) {
                for(int i=0; i<length; i++) {
                    b[i] = buffer[i];
                }
            } else {
                // If decode256 returns null or a different length, the call reports 0 bytes and
                // the raw bytes are left in b.
                length = 0;
            }
        }
        
        return length;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        byte[] buffer = null;
        int length = super.read(b, off, len);
        
        if(length > 0 && null != key && key.length() > 0) {
            // Only the freshly read slice from off to off+length is copied out for decoding, so
            // bytes of b outside that slice are never touched.
            buffer = HexDigestUtil.decode256(key, Arrays.copyOfRange(b, off, off + length), length);
            if(null != buffer && buffer.length == length) {
                for(int i=0; i<length; i++) {
                    b[off + i] = buffer[i];
                }
            } else {
                length = 0;
            }
        }
        
        return length;
    }

}
