/*
 * Navigation icon request. The constructor pairs ids with values, and getPayload lists each
 * non-null id in a CacheRecord, encrypts it natively and prefixes a 16-byte header. The
 * keyValueMap built here lets AppStoreRequestHandler turn each returned block back into the value
 * for its id.
 */
package com.uc.browser.appcenter;

import com.uc.cache.CacheRecord;
import com.uc.util.system.SystemHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

final class NaviIconRequest extends AppStoreRequest {
    /**
     * Maps id to value for the first min(ids, values) pairs; a repeated id keeps the value from
     * its last occurrence.
     */
    HashMap keyValueMap;

    public NaviIconRequest(String[] naviValues, String[] naviIds) {
        keyValueMap = new HashMap();
        keys = naviIds;
        values = naviValues;
        if ((keys != null) && (values != null)) {
            int size = Math.min(keys.length, values.length);
            String k;
            for (int i = 0; i < size; i++) {
                k = keys[i];
                keyValueMap.put(k, values[i]);
            }
        }
    }

    /**
     * 设置chunks为图标ID数组，载荷经加密后加上16字节报文头
     * 
     * @return
     */
    @Override
    public final byte[] getPayload() {
        byte[] data = null;
        CacheRecord packer = new CacheRecord();
        packer.digest = baseInfo;
        packer.meta = deviceInfo;
        packer.count = 90;
        packer.size = 90;
        packer.payload = "png".getBytes();
        if (keys != null) {
            ArrayList<byte[]> units = packer.chunks;
            // Null ids are left out of the payload.
            for (int i = 0; i < keys.length; i++) {
                String k = keys[i];
                if (k != null) {
                    units.add(k.getBytes());
                }
            }
        }
        byte[] payload = packer.toByteArray();
        // If serialization or native encoding returns null, getPayload returns null.
        if (payload != null) {
            payload = SystemHelper.getInstance().nativeM9Encode(payload);
            if (payload != null) {
                // The header is 16 bytes, all zero except byte 0 set to 'a' and byte 2 set to 11;
                // the reply parser in AppStoreRequestHandler reads 11 in byte 2 as its encryption
                // marker.
                byte[] encoded = new byte[payload.length + 16];
                byte[] head = new byte[16];
                Arrays.fill(head, (byte) 0);
                head[0] = 'a';
                head[2] = 11;
                head[3] = 0;
                System.arraycopy(head, 0, encoded, 0, head.length);
                System.arraycopy(payload, 0, encoded, head.length,
                        payload.length);
                payload = encoded;
            }
        }
        data = payload;
        return data;
    }

    /**
     * Set only in the constructor and read by AppStoreRequestHandler to hand the pairs back when
     * no icons are parsed.
     */
    String[] keys;
    String[] values;
}
