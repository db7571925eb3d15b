/*
 * Queues app store requests and decodes their replies by request type, passing the results to the
 * listener. For types 0 and 2, the reply passes through AppPayloadCodec and parses into an
 * IndexRecord; for type 1 it parses into a SessionHolder; a missing result becomes onStatus. Type
 * 3 replies are unwrapped from a 16-byte header, and onKeyValues returns the original pairs
 * whenever parsing fails. The listener must be set before replies arrive, which AppStoreManager
 * does in its constructor.
 */
package com.uc.browser.appcenter;

import com.uc.base.data.quake.message.ProtoMessage;
import com.uc.business.BusinessRequestBase;
import com.uc.business.RequestQueue;
import com.uc.business.StringListJoiner;
import com.uc.business.UsResponseCallback;
import com.uc.cache.BlockList;
import com.uc.cache.CacheBlock;
import com.uc.cache.IndexRecord;
import com.uc.cache.SessionHolder;
import com.uc.util.codec.BytesUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemHelper;

import java.util.ArrayList;

public final class AppStoreRequestHandler implements UsResponseCallback {
    /**
     * When null, every reply and error is dropped after parsing.
     */
    AppStoreListener listener;
    public RequestQueue requestManager = new RequestQueue();

    public AppStoreRequestHandler() {
        // Registers this object for the queue's success and error callbacks.
        requestManager.setCallback(this);
    }

    /**
     * 提交下载请求
     * 
     * @param appleId
     * @param url
     * @return 是否已加入请求队列
     */
    public final boolean submitDownload(String appleId, String url) {
        // An empty id or URL returns false without queuing anything.
        if (StringUtils2.isEmpty(appleId) || StringUtils2.isEmpty(url)) {
            return false;
        }
        DownloadRequest request = new DownloadRequest(appleId);
        // Type 0 makes the reply parse as an IndexRecord in onUsResponse.
        request.setType(0);
        request.putParam("req_url", url);
        request.setPostMode(true);
        StringListJoiner.configure(request, false);
        return requestManager.submit(request);
    }

    /**
     * 请求成功回调，按请求类型解析返回数据
     * 
     * @param result
     * @param data
     */
    @Override
    public final void onUsResponse(BusinessRequestBase result, byte[] data) {
        if (result != null) {
            int type = result.getType();
            // The cast to AppStoreRequest below requires that types 0 to 2 are set only on
            // AppStoreRequest subclasses.
            boolean isExt = (0 == type)
                    || (2 == type)
                    || (1 == type);
            boolean isNaviIcon = 3 == type;
            AppStoreRequest aRequest = null;
            if (isExt) {
                int reqType = result.getType();
                aRequest = (AppStoreRequest) result;
                String url = aRequest.getUrl();
                ProtoMessage message = null;
                // The message stays null only when AppPayloadCodec.decode returns null, and that
                // becomes an onStatus call with the request type as its code.
                if (0 == reqType
                        || 2 == reqType) {
                    data = AppPayloadCodec.decode(data);
                    if (data != null) {
                        IndexRecord indexRecord = new IndexRecord();
                        indexRecord.parseFrom(data);
                        message = indexRecord;
                    }
                } else if (1 == reqType) {
                    data = AppPayloadCodec.decode(data);
                    if (data != null) {
                        SessionHolder sessionInfo = new SessionHolder();
                        sessionInfo.parseFrom(data);
                        message = sessionInfo;
                    }
                }
                if (listener != null) {
                    if (message != null) {
                        listener.onResponse(message);
                    } else {
                        listener.onStatus(url, reqType);
                    }
                }
            } else if (isNaviIcon) {
                NaviIconRequest rq = (NaviIconRequest) result;
                final String[] naviids = rq.keys;
                final String[] navivalues = rq.values;

                // 数据解析阶段
                BlockList list = null;
                // A reply shorter than the 16-byte header, or one whose first byte is not 0x62,
                // leaves list null and falls back to onKeyValues.
                if (data != null && data.length >= 16) {
                    // 报文头长16个字节
                    byte type2 = data[0];
                    final int COMPRESSED_MSG = 0x62;
                    if (COMPRESSED_MSG == type2) {
                        boolean compressed = false;
                        boolean encrypted = false;
                        // Byte 1 equal to 1 marks gzip compression, and byte 2 equal to 1 or 11
                        // marks native encryption; the body starts after byte 15.
                        if (data[1] == 1) { // 是否经过压缩
                            compressed = true;
                        }

                        type2 = data[2];
                        if (type2 == 1 || type2 == 11) { // 是否经过加密
                            encrypted = true;
                        }
                        byte[] real_data = new byte[data.length - 16];
                        System.arraycopy(data, 16, real_data, 0,
                                real_data.length);
                        // Decryption runs first, and its output is then gunzipped if flagged; a
                        // null from either step leaves list null.
                        if (encrypted) {
                            real_data = SystemHelper.getInstance()
                                    .nativeM9Decode(real_data);
                        }
                        if (real_data != null) {
                            if (compressed) {
                                data = BytesUtil.gzipDecompress(real_data);
                            } else {
                                data = real_data;
                            }
                            if (data != null) {
                                BlockList parsed = new BlockList();
                                // Only a successful parse is kept, so a malformed body also leads
                                // to the onKeyValues fallback.
                                if (parsed.parseFrom(data)) {
                                    list = parsed;
                                }
                            }
                        }
                    }
                }
                if (listener != null) {
                    if (list != null) {
                        // 逐个回调解析出的数据块
                        ArrayList<CacheBlock> blocks = list.blocks;
                        for (CacheBlock block : blocks) {
                            if (block != null) {
                                String area = new String(block.body);
                                // The block body is looked up as an id in keyValueMap, so key is
                                // the value paired with that id in the request, or null if the id
                                // was not requested.
                                String key = (String) rq.keyValueMap.get(area);
                                listener.onDetailResult(block, key);
                            }
                        }
                    } else {
                        // With no parsed blocks, the original values and ids are handed back
                        // unchanged.
                        listener.onKeyValues(navivalues, naviids);
                    }
                }
            }
        }
    }

    /**
     * Errors are reported the same way as unparsable replies: onStatus with the request type for
     * types 0 to 2, and the original pairs for type 3.
     */
    @Override
    public final void onUsError(int err, String msg, BusinessRequestBase rq) {
        if (rq != null) {
            int type = rq.getType();
            boolean isExt = (0 == type)
                    || (2 == type)
                    || (1 == type);
            boolean isNaviIcon = 3 == type;
            if (isExt) {
                int reqType = rq.getType();
                AppStoreRequest aRequest = (AppStoreRequest) rq;
                String url = aRequest.getUrl();
                if (listener != null) {
                    listener.onStatus(url, reqType);
                }
            } else if (isNaviIcon) {
                NaviIconRequest naviRequest = (NaviIconRequest) rq;
                final String[] naviids = naviRequest.keys;
                final String[] navivalues = naviRequest.values;
                // 请求失败，回传原始的值与id
                if (listener != null) {
                    listener.onKeyValues(navivalues, naviids);
                }
            }
        }
    }
}
