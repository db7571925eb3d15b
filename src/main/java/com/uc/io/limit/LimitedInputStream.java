/*
 * Wraps a stream so that no more than a set number of bytes can be read through it. The
 * constructor sets the limit and the limiting mode, and each read counts down remaining. Once the
 * limit is spent, single-byte reads throw EOFException and array reads return -1. close closes the
 * wrapped stream and drops the reference to it.
 */
package com.uc.io.limit;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * limiting the maximum bytes given by the inputstream
 */
public final class LimitedInputStream extends InputStream {
    public static int DEFAULT_BUFFER_SIZE = 1024;
    /**
     * read modes
     * 0: start, no limit
     * 1: do limit
     */
    private byte mode = 0;
    /**
     * bytes remaining to read
     */
    public int remaining = 0;
    /**
     * stores the bytes consumed.
     */
    public int[] counter;
    /**
     * position in the read buffer
     */
    private int bufferPos = 0;
    /**
     * bits
     * 0001: allow to buffer, on by default
     */
    public byte buffered = 1;
    private byte[] buffer = null;
    private InputStream source = null;
    /**
     * A limited_bytes of 0 or less makes every read report the end at once.
     */
    public LimitedInputStream(InputStream in, int limited_bytes) {
        counter = null;
        remaining = limited_bytes;
        source = in;
        mode = 1;
    }
    public final int read() throws IOException{
        int retval = -1;
        if (mode == 1) {
            // Unlike read(byte[],int,int), a spent limit here throws EOFException instead of
            // returning -1.
            if (remaining <= 0) {
                throw new EOFException();
            }
            // The count drops before the read, so a byte is counted even when the source is
            // already at its end and returns -1.
            --remaining;
            retval = source.read();
        } else {
            if ((buffered & 1) == 0) {
                if (counter != null) {
                    ++counter[0];
                }
                retval = source.read();
            } else {
                if (remaining <= 0) {
                    bufferPos = 0;
                    remaining = source.read(buffer, 0, buffer.length);
                    if (remaining > 0 && counter != null) {
                        counter[0] += remaining;
                    }
                    if (remaining < 0) {
                        return -1;
                    }
                }
                --remaining;
                retval = buffer[bufferPos++] & 0xff;
            }
        }
        return retval;
    }
    public final int read(byte[] bytes, int offset, int limit)
            throws IOException {
        int readed = 0;
        if (mode != 1) {
            if (remaining > 0) {
                readed = Math.min(remaining, limit);
                System.arraycopy(buffer, bufferPos, bytes, offset, readed);
                remaining -= readed;
                bufferPos += readed;
                offset += readed;
                limit -= readed;
            }
            while (limit > 0) {
                int bytesread = source.read(bytes, offset, limit);
                if (bytesread < 0) {
                    if (readed == 0) {
                        readed = -1;
                    }
                    break;
                }
                if (counter != null) {
                    counter[0] += bytesread;
                }
                readed += bytesread;
                offset += bytesread;
                limit -= bytesread;
            }
        } else {
            if (remaining <= 0) {
                // Once the limit is spent, a zero-length request returns 0, as InputStream
                // requires, while a positive one returns -1.
                return limit > 0 ? -1 : 0;
            }
            // The request is cut to what remains. With 10 bytes left and a limit of 64, at most 10
            // bytes are read, and remaining becomes 0 if the source delivers all 10. A -1 from the
            // source leaves remaining as it was.
            readed = source.read(bytes, offset, Math.min(limit, remaining));
            if (readed > 0) {
                remaining -= readed;
            }
        }
        return readed;
    }
    /**
     * Because marking is not supported, BitmapLoader.decodeScaled wraps such a stream in a
     * BufferedInputStream before decoding bounds.
     */
    public final boolean markSupported() {
        return false;
    }
    /**
     * Closing this stream also closes the wrapped one when it is present; afterwards both source
     * and buffer are null.
     */
    public final void close() throws IOException {
        super.close();
        if (source != null) {
            source.close();
        }
        buffer = null;
        source = null;
    }
}
