/*
 * Receives the HTTP callbacks for ChainedRequestLoader and writes each result into the VideoBlock
 * at the loader's shared index. Response headers are appended to that block as labels, an error
 * stores its message as the block title, and a data callback stores a copy of the bytes as the
 * cover. Error and data callbacks both advance the index and call requestCurrent, which sends the
 * next block's request or marks the task finished, so the blocks are fetched one after another.
 */
package com.uc.browser.myvideo;

import com.uc.common.serial.quake.ByteString;
import com.uc.util.text.StringHelper;
import com.uc.browser.myvideo.protocol.VideoBlock;
import com.uc.browser.myvideo.protocol.VideoLabel;
import com.uc.net.HttpListener;
import com.uc.net.cache.CacheAccess;
import com.uc.net.http.HeaderField;
import com.uc.net.http.ResponseHeaders;

import java.util.ArrayList;

final class ChainedRequestListener implements HttpListener {
    /**
     * Shared with the loader; index and task are read and changed through it.
     */
    final ChainedRequestLoader loader;

    ChainedRequestListener(ChainedRequestLoader chainedRequestLoader) {
        this.loader = chainedRequestLoader;
    }

    @Override
    public final void onRedirect(String str, int i, String str2) {
    }

    @Override
    public final void onError(int i, String str) {
        ChainedRequestLoader chainedRequestLoader = this.loader;
        ArrayList arrayList = (ArrayList) chainedRequestLoader.task.blocks;
        // The bounds check guards against a callback arriving when no block is current; the index
        // is still advanced and requestCurrent still called.
        if (chainedRequestLoader.index < arrayList.size()) {
            ((VideoBlock) arrayList.get(chainedRequestLoader.index)).title = str == null ? null : ByteString.fromString(StringHelper.copy(str));
        }
        chainedRequestLoader.index++;
        chainedRequestLoader.requestCurrent();
    }

    @Override
    public final void onResponse(ResponseHeaders responseHeaders) {
        String value;
        ArrayList arrayList = (ArrayList) this.loader.task.blocks;
        // Headers go into the block's list, the same list requestCurrent sends as request headers.
        // The index is not advanced here, so a data or error callback must follow to move on.
        if (this.loader.index < arrayList.size()) {
            HeaderField[] headerFields = responseHeaders.getHeaderFields();
            for (int i = 0; i < headerFields.length; i++) {
                VideoBlock videoBlock = (VideoBlock) arrayList.get(this.loader.index);
                VideoLabel videoLabel2 = new VideoLabel();
                String str = headerFields[i].name;
                videoLabel2.name = str == null ? null : ByteString.fromString(StringHelper.copy(str));
                String str2 = headerFields[i].value;
                if (str2 == null) {
                    value = null;
                } else {
                    value = StringHelper.copy(str2);
                }
                videoLabel2.value = ByteString.fromString(value);
                videoBlock.list.add(videoLabel2);
            }
        }
    }

    @Override
    public final void onData(byte[] bArr, int i) {
        ChainedRequestLoader chainedRequestLoader = this.loader;
        ArrayList arrayList = (ArrayList) chainedRequestLoader.task.blocks;
        if (chainedRequestLoader.index < arrayList.size()) {
            // Copies just the first i bytes of the buffer. Each call advances the index, so a
            // block keeps only the chunk delivered while it was current.
            byte[] bArr2 = new byte[i];
            System.arraycopy(bArr, 0, bArr2, 0, i);
            ((VideoBlock) arrayList.get(chainedRequestLoader.index)).cover = bArr2;
        }
        chainedRequestLoader.index++;
        chainedRequestLoader.requestCurrent();
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final boolean shouldRedirect(String str) {
        return false;
    }

    @Override
    public final void onInfo(CacheAccess cacheAccess) {
    }
}
