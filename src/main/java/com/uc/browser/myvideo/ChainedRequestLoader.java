/*
 * Fetches the VideoBlocks of a CollectionQueueItem one at a time over HTTP, with a single
 * ChainedRequestListener handling every response. start resets index to 0 and sends the first
 * request, and the listener advances index and calls requestCurrent again after each error or data
 * callback. When index passes the last block, the task is marked FINISHED, its completedCount is
 * incremented and the PlaybackQueue is told.
 */
package com.uc.browser.myvideo;

import com.uc.browser.mediaplayer.CollectionQueueItem;
import com.uc.browser.mediaplayer.PlaybackQueue;
import com.uc.browser.mediaplayer.QueueState;
import com.uc.browser.myvideo.protocol.VideoBlock;
import com.uc.browser.myvideo.protocol.VideoLabel;
import com.uc.net.AsyncRequestClient;
import com.uc.net.HttpListener;
import com.uc.net.HttpRequest;

import java.util.ArrayList;

public final class ChainedRequestLoader {
    private HttpListener callback;
    /**
     * Position of the block being fetched; the listener writes it as well as this class.
     */
    int index;
    CollectionQueueItem task = null;

    public ChainedRequestLoader(CollectionQueueItem collectionQueueItem) {
        this.task = collectionQueueItem;
        this.index = 0;
        this.callback = new ChainedRequestListener(this);
    }

    // requests the block at index; the listener moves on to the next one when it is done
    final void requestCurrent() {
        String stringBuffer;
        ArrayList arrayList = (ArrayList) this.task.blocks;
        if (this.index >= arrayList.size()) {
            this.task.state = QueueState.FINISHED;
            this.task.completedCount++;
            PlaybackQueue.getInstance().onTaskUpdated(this.task);
            return;
        }
        VideoBlock videoBlock = (VideoBlock) arrayList.get(this.index);
        if (videoBlock.footer == null) {
            stringBuffer = null;
        } else {
            stringBuffer = videoBlock.footer.toString();
        }
        // A new client is made for each block, all sharing the same callback, with a 3000 ms
        // connection timeout.
        AsyncRequestClient asyncRequestClient = new AsyncRequestClient(this.callback);
        asyncRequestClient.setConnectionTimeout(3000);
        HttpRequest createRequest = asyncRequestClient.createRequest(stringBuffer);
        createRequest.setMethod("GET");
        createRequest.setAcceptEncoding("gzip");
        ArrayList arrayList2 = videoBlock.list;
        for (int i = 0; i < arrayList2.size(); i++) {
            createRequest.addHeader(((VideoLabel) arrayList2.get(i)).getName(), ((VideoLabel) arrayList2.get(i)).getValue());
        }
        // The Cookie value is built as name=value; for each label, e.g. labels a=1 and b=2 give
        // "a=1;b=2;". With no labels an empty Cookie header is still added.
        ArrayList arrayList3 = videoBlock.headers;
        StringBuffer stringBuffer2 = new StringBuffer();
        for (int i2 = 0; i2 < arrayList3.size(); i2++) {
            stringBuffer2.append(((VideoLabel) arrayList3.get(i2)).getName()).append('=').append(((VideoLabel) arrayList3.get(i2)).getValue()).append(';');
        }
        createRequest.addHeader("Cookie", stringBuffer2.toString());
        asyncRequestClient.send(createRequest);
    }

    public final void start() {
        // With a null task or no blocks nothing is sent and the task is not marked finished.
        if (this.task != null) {
            ArrayList arrayList = (ArrayList) this.task.blocks;
            if (arrayList != null && arrayList.size() > 0) {
                this.index = 0;
                requestCurrent();
            }
        }
    }
}
