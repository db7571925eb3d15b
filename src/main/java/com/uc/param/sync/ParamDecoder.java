/*
 * Turns a downloaded asset into raw bytes and parses bytes into a message container.
 */
package com.uc.param.sync;

import com.uc.base.data.quake.message.ProtoMessage;
import com.uc.cache.Asset;
import com.uc.util.system.SystemHelper;

public final class ParamDecoder {
    /**
     * Returns null for an asset whose data is absent or empty. Each of top and left is set only
     * when its field equals 1, and either one sends the bytes through decoding and unzipping;
     * otherwise the stored array is returned unchanged.
     */
    public static byte[] decodePayload(Asset payload) {
        boolean left = false;
        byte[] data = null;
        if (payload != null) {
            if (payload.data != null && payload.data.length != 0) {
                data = payload.data;
                boolean top = payload.top == 1;
                if (payload.left == 1) {
                    left = true;
                }
                if (top || left) {
                    data = SystemHelper.decodeAndUnzipData(top, left, data);
                }
            } else {
                return null;
            }
        }
        return data;
    }

    /**
     * Returns false on null input, otherwise whatever the container's own parse reports.
     */
    public static boolean parseBytes(byte[] bytes, ProtoMessage container) {
        if (bytes == null || container == null) {
            return false;
        }
        return container.parseFrom(bytes);
    }
}
