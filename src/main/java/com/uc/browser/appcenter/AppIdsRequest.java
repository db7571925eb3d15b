/*
 * Builds the request body for an app id lookup. The url field holds a "|"-separated list of
 * id:count pairs, and each pair is parsed into a CountRef. The pairs go into a BundleSet with the
 * base info, device info and cp_param. The serialized set is then passed through AppPayloadCodec
 * in mode 0.
 */
package com.uc.browser.appcenter;

import com.uc.common.data.proto.ProtoString;
import com.uc.cache.BundleSet;
import com.uc.cache.CountRef;
import com.uc.util.assistant.ErrorReporter;

public final class AppIdsRequest extends AppStoreRequest {
    public AppIdsRequest(String url) {
        this.url = url;
    }

    /**
     * Returns null for null, blank or malformed text, since an item needs exactly two
     * ":"-separated parts: "12:3" gives ref "12" and count 3, while "abc", "a:" (split drops the
     * trailing empty part) and "1:2:3" all give null.
     */
    private static CountRef parseIdItem(String idConfig) {
        CountRef item = null;
        if ((idConfig != null) && (idConfig.trim().length() != 0)) {
            String[] separated = idConfig.split(":");
            if (separated.length == 2) {
                item = new CountRef();
                item.ref = (separated[0] != null) ? ProtoString.fromString(separated[0]) : null;
                // A non-numeric count such as "7:x" is reported, but the item is still returned
                // with its count left at the CountRef default.
                try {
                    item.count = java.lang.Integer.valueOf(separated[1])
                            .intValue();
                } catch (NumberFormatException e) {
                    ErrorReporter.report();
                }
            }
        }
        return item;
    }

    /**
     * 按 | 分隔的 id:count 列表构造请求载荷
     * 
     * @return
     */
    @Override
    public final byte[] getPayload() {
        byte[] data = null;
        BundleSet packer = new BundleSet();
        packer.ref = (cpParam == null) ? null : ProtoString.fromString(cpParam);
        packer.digest = baseInfo;
        packer.meta = deviceInfo;
        // Entries that parse to null are skipped, so a list with no valid pairs still produces a
        // payload, just one with no units.
        String[] itemsString = url.split("\\|");
        for (int i = 0; i < itemsString.length; i++) {
            CountRef idItem = parseIdItem(itemsString[i]);
            if (idItem != null) {
                packer.units.add(idItem);
            }
        }
        byte[] payload = packer.toByteArray();
        if (payload != null) {
            int payloadMode = 0;
            payload = AppPayloadCodec.encode(payload, payloadMode);
        }
        data = payload;
        return data;
    }
}
