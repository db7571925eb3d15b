/*
 * Guesses a media format from the first bytes of a buffer. A match of the seven-byte signature
 * gives 1; otherwise a known type in the four bytes after a four-byte skip gives 5; anything else
 * gives 0.
 */
package com.MelvaLor.media.proxy;

import com.MelvaLor.media.proxy.mp4.Atoms;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class FormatSniffer
{

    // 1 for an "#EXTM3U" header, 5 when the atom type check passes, else 0
    static int detectFormat(ByteBuffer byteBuffer)
    {
        boolean flag = false;
        byte[] bytes = byteBuffer.array();
        int i = byteBuffer.position();
        int remain = byteBuffer.remaining();
        byte[] signature = FormatSniffer.signature;
        int format;
        if(remain >= signature.length)
        {
            int k;
            for(k = 0; k < signature.length && bytes[i] == signature[k]; k++, i++) {}
            if(k == signature.length)
            {
                format = 1;
            } else
            {
                format = 0;
            }
        } else
        {
            format = 0;
        }

        // The atom check moves the caller's buffer position forward by eight and sets its order to
        // big-endian, while the signature check leaves the position unchanged. Fewer than eight
        // remaining bytes give 0.
        if (format == 0) {
            if (byteBuffer.remaining() >= 8) {
                byteBuffer.order(ByteOrder.BIG_ENDIAN);
                ((Buffer) byteBuffer).position(byteBuffer.position() + 4);
                flag = Atoms.isKnownType(byteBuffer.getInt());
            }
            
            if (flag) {
                format = 5;
            }
        }

        return format;
    }

    static final int signatureSize;
    // signature of "#EXTM3U"
    private static final byte signature[] = { 0x23, 0x45, 0x58, 0x54, 0x4D, 0x33, 0x55 };
    static
    {
        signatureSize = Math.max(7, 8);
    }
}
