/*
 * File helpers for video files. resolveFile turns a missing path with a "file:" prefix into a
 * plain path, and isFlvFile reads the first 16 bytes of the resolved file to test for a four-byte
 * marker. The marker test compares with matchesSignature and pulls candidates with readFourBytes;
 * rotateRight rotates each byte right by one bit, and rotateLeft is its inverse. Every stream
 * opened is closed on each way out, and open or read errors are reported silently and give false.
 */
package com.uc.browser.myvideo;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.StreamUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class VideoFileUtils {
    public static File resolveFile(File file) {
        if (file == null) {
            return null;
        }
        if (file.exists()) {
            return file;
        }
        String path = file.getPath();
        // Only a nonexistent file with a "file:" prefix is rewritten, and the stripped path is
        // returned without checking that it exists.
        if (!path.startsWith("file:")) {
            return null;
        }
        return new File(path.substring("file:".length()));
    }

    public static boolean isFlvFile(File file) {
        File resolveFile = resolveFile(file);
        if (resolveFile != null && resolveFile.exists()) {
            // "ftyp" box marker
            byte[] bArr = {102, 116, 121, 112};
            FileInputStream fileInputStream = null;
            try {
                byte[] bArr2 = new byte[16];
                FileInputStream fileInputStream2 = new FileInputStream(resolveFile);
                // This inner try covers the read; the outer catches cover opening the stream, when
                // fileInputStream is still null.
                try {
                    // A short read, e.g. from a file under 16 bytes, falls through to false.
                    if (fileInputStream2.read(bArr2, 0, 16) == 16) {
                        byte b = bArr2[3];
                        // Returns true only when the marker is absent in plain form at offset 4,
                        // and also at offset 12 when byte 3 is 16, but matches once the four bytes
                        // at that offset are rotated right; a plain match returns false.
                        boolean z = b != 16 || !matchesSignature(bArr2, 12, bArr);
                        if (z && !matchesSignature(bArr2, 4, bArr)) {
                            // the marker is not in plain form; check whether it shows up after rotating the bytes right
                            byte[] rotateRight = rotateRight(b == 16 ? readFourBytes(bArr2, 12) : readFourBytes(bArr2, 4));
                            if (matchesSignature(rotateRight, 0, bArr)) {
                                StreamUtils.closeQuietly((Closeable) fileInputStream2);
                                return true;
                            }
                        }
                    }
                } catch (FileNotFoundException e) {
                    fileInputStream = fileInputStream2;
                    ErrorReporter.processSilentException();
                    StreamUtils.closeQuietly((Closeable) fileInputStream);
                    return false;
                } catch (IOException e2) {
                    fileInputStream = fileInputStream2;
                    ErrorReporter.processSilentException();
                    StreamUtils.closeQuietly((Closeable) fileInputStream);
                    return false;
                } catch (Throwable th) {
                    fileInputStream = fileInputStream2;
                    StreamUtils.closeQuietly((Closeable) fileInputStream);
                    throw th;
                }
                StreamUtils.closeQuietly((Closeable) fileInputStream2);
                return false;
            } catch (FileNotFoundException e3) {
                ErrorReporter.processSilentException();
                StreamUtils.closeQuietly((Closeable) fileInputStream);
                return false;
            } catch (IOException e4) {
                ErrorReporter.processSilentException();
                StreamUtils.closeQuietly((Closeable) fileInputStream);
                return false;
            } catch (Throwable th) {
                StreamUtils.closeQuietly((Closeable) fileInputStream);
                throw th;
            }
        } else {
            return false;
        }
    }

    private static boolean matchesSignature(byte[] bArr, int i, byte[] bArr2) {
        int i2 = 0;
        // An offset that leaves fewer than 4 bytes fails instead of throwing.
        if (bArr.length < i + 4) {
            return false;
        }
        int i3 = 0;
        while (i2 < 4) {
            if (bArr[i + i2] != bArr2[i3 + 0]) {
                return false;
            }
            i2++;
            i3++;
        }
        return true;
    }

    private static byte[] readFourBytes(byte[] bArr, int i) {
        byte[] bArr2 = new byte[4];
        // An offset past 12 returns four zero bytes, since the header buffer holds 16.
        if (16 < i + 4) {
            return bArr2;
        }
        int i2 = 0;
        int i3 = 0;
        while (i2 < 4) {
            bArr2[i3] = bArr[i + i2];
            i2++;
            i3++;
        }
        return bArr2;
    }

    public static byte[] rotateLeft(byte[] bArr) {
        byte[] bArr2 = new byte[bArr.length];
        for (int i = 0; i < bArr.length; i++) {
            byte b = bArr[i];
            int i2 = 0;
            // The high bit wraps to bit 0; e.g. 0x81 becomes 0x03.
            if ((b & 128) == 128) {
                i2 = 1;
            }
            bArr2[i] = (byte) ((b << 1) + i2);
        }
        return bArr2;
    }

    public static byte[] rotateRight(byte[] bArr) {
        byte[] bArr2 = new byte[bArr.length];
        for (int i = 0; i < bArr.length; i++) {
            byte b = bArr[i];
            // The mask clears the sign bits that the arithmetic shift copies in, and bit 0 wraps
            // to bit 7; e.g. 0x03 becomes 0x81 and 0x02 becomes 0x01.
            if ((b & 1) == 1) {
                b = (byte) (((b >> 1) & Byte.MAX_VALUE) | 128);
            } else {
                b = (byte) ((b >> 1) & Byte.MAX_VALUE);
            }
            bArr2[i] = b;
        }
        return bArr2;
    }
}
