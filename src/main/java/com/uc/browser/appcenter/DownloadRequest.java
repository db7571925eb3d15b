/*
 * Download request whose url field holds the app id. The id is placed in a DownloadPayload
 * together with base and device info, serialized, and passed through AppPayloadCodec in mode 2.
 */
package com.uc.browser.appcenter;

import com.uc.common.data.proto.ProtoString;
import com.uc.cache.DownloadPayload;

final class DownloadRequest extends AppStoreRequest {
    public DownloadRequest(String key) {
        // The id is kept in url, so getUrl, which supplies the failure status text, returns the
        // app id.
        this.url = key;
    }

    /**
     * 构造下载请求载荷
     * 
     * @return
     */
    @Override
    public final byte[] getPayload() {
        byte[] data = null;
        DownloadPayload packer = new DownloadPayload();
        packer.ref = (url == null) ? null : ProtoString.fromString(url);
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
