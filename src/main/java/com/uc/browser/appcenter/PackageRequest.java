/*
 * Package request whose payload is a SignedBlob. It holds the key, the caller's payload text and
 * cp_param as bytes, alongside base and device info. The blob is serialized and passed through
 * AppPayloadCodec in mode 2.
 */
package com.uc.browser.appcenter;

import com.uc.cache.SignedBlob;
import com.uc.param.sync.UcParamManager;

final class PackageRequest extends AppStoreRequest {
    String cpParam2;
    String payload;

    public PackageRequest(String key, String payload) {
        this.url = key;
        this.payload = payload;
        // cp_param is read again into this class's own field, separately from the base class's
        // cpParam.
        cpParam2 = UcParamManager.getInstance().getParam(
                "cp_param");
    }

    /**
     * 构造包请求载荷
     * 
     * @return
     */
    @Override
    public final byte[] getPayload() {
        byte[] data = null;
        SignedBlob packer = new SignedBlob();
        // url, payload and cpParam2 are dereferenced directly, so all three must be non-null when
        // this runs.
        packer.tail = url.getBytes();
        packer.head = payload.getBytes();
        packer.extra = cpParam2.getBytes();
        packer.digest = baseInfo;
        packer.meta = deviceInfo;

        data = packer.toByteArray();
        if (data != null) {
            int payloadMode = 2;
            data = AppPayloadCodec.encode(data, payloadMode);
        }
        return data;
    }
}
