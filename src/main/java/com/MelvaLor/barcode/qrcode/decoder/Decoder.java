package com.MelvaLor.barcode.qrcode.decoder;

import com.MelvaLor.barcode.ChecksumException;
import com.MelvaLor.barcode.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Decodes the codewords of a QR symbol that the native scanner has read off the image: splits them
 * into the version's blocks, corrects each block, and parses the data. The block layout and the
 * bit-stream parser are the served reader's own, which it keeps to its package, so they are reached
 * by reflection.
 */
public final class Decoder {
    private static final String PACKAGE = "com.google.zxing.qrcode.decoder.";

    private Decoder() {
    }

    public static DecoderResult decode(byte[] codewords, Version version, ErrorCorrectionLevel ecLevel, Map<?, ?> hints)
            throws ChecksumException {
        try {
            Class<?> blockClass = Class.forName(PACKAGE + "DataBlock");
            Method getDataBlocks = accessible(blockClass.getDeclaredMethod("getDataBlocks", byte[].class, Version.class, ErrorCorrectionLevel.class));
            Method getCodewords = accessible(blockClass.getDeclaredMethod("getCodewords"));
            Method getNumDataCodewords = accessible(blockClass.getDeclaredMethod("getNumDataCodewords"));
            Object[] blocks = (Object[]) getDataBlocks.invoke(null, codewords, version, ecLevel);

            int total = 0;
            for (Object block : blocks) {
                total += (Integer) getNumDataCodewords.invoke(block);
            }
            byte[] data = new byte[total];
            int offset = 0;
            ReedSolomonDecoder corrector = new ReedSolomonDecoder(GenericGF.QR_CODE_FIELD_256);
            for (Object block : blocks) {
                byte[] blockBytes = (byte[]) getCodewords.invoke(block);
                int numData = (Integer) getNumDataCodewords.invoke(block);
                int[] ints = new int[blockBytes.length];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = blockBytes[i] & 0xFF;
                }
                corrector.decode(ints, blockBytes.length - numData);
                for (int i = 0; i < numData; i++) {
                    data[offset++] = (byte) ints[i];
                }
            }

            Method parse = accessible(Class.forName(PACKAGE + "DecodedBitStreamParser").getDeclaredMethod("decode",
                    byte[].class, Version.class, ErrorCorrectionLevel.class, Map.class));
            com.google.zxing.common.DecoderResult parsed = (com.google.zxing.common.DecoderResult) parse.invoke(null, data, version, ecLevel, hints);
            return new DecoderResult(parsed.getRawBytes(), parsed.getText(), parsed.getByteSegments(), parsed.getECLevel());
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new ChecksumException(e.getCause());
        } catch (com.google.zxing.common.reedsolomon.ReedSolomonException e) {
            throw new ChecksumException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Method accessible(Method method) {
        method.setAccessible(true);
        return method;
    }
}
