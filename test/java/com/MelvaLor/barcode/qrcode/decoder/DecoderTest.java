package com.MelvaLor.barcode.qrcode.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.MelvaLor.barcode.ChecksumException;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;

public class DecoderTest {

    /** Encodes text at version 2, level M, and reads its codewords back off the symbol, as the native scanner hands them over. */
    private static byte[] codewords(String text) throws Exception {
        QRCode code = Encoder.encode(text, ErrorCorrectionLevel.M,
                Collections.singletonMap(EncodeHintType.QR_VERSION, (Object) 2));
        int size = code.getMatrix().getWidth();
        BitMatrix bits = new BitMatrix(size);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (code.getMatrix().get(x, y) == 1) {
                    bits.set(x, y);
                }
            }
        }
        Class<?> parserClass = Class.forName("com.google.zxing.qrcode.decoder.BitMatrixParser");
        Constructor<?> ctor = parserClass.getDeclaredConstructor(BitMatrix.class);
        ctor.setAccessible(true);
        Method read = parserClass.getDeclaredMethod("readCodewords");
        read.setAccessible(true);
        return (byte[]) read.invoke(ctor.newInstance(bits));
    }

    @Test
    public void correctsAndParsesTheScannedCodewords() throws Exception {
        byte[] words = codewords("HELLO 123");
        words[0] ^= 0x5A;
        words[7] ^= 0x11;

        String text = Decoder.decode(words, VersionTable.forNumber(2), EcLevelTable.forBits(0), null).text;

        assertEquals("HELLO 123", text);
    }

    @Test(expected = ChecksumException.class)
    public void tooManyDamagedCodewordsFailTheChecksum() throws Exception {
        byte[] words = codewords("HELLO 123");
        for (int i = 0; i < 20; i++) {
            words[i] ^= (byte) 0xFF;
        }
        Decoder.decode(words, VersionTable.forNumber(2), EcLevelTable.forBits(0), null);
    }
}
