/*
 * Serves a byte range of a downloaded media source to a Consumer through a 2048-byte ByteBuffer
 * filled from a Downloader. The consumer calls beforeRead to get the buffer, takes bytes from it,
 * then calls afterRead, which advances range.start by the bytes taken. afterRead then goes through
 * the listener (the fragment itself) to fetch the downloader from the shell SegmentCacheFactory
 * and refill. Download callbacks also trigger fillBuffer, which reads new data only when the
 * buffer is empty and the range is not exhausted, then queues a DataReadyTask or reports an error
 * to the consumer.
 */
package com.uc.browser.mediacache;

import com.MelvaLor.Public.Interface.media.proxy.Consumer;
import com.MelvaLor.Public.Interface.media.proxy.Range;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragment;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.uc.browser.download.api.DownloadState;
import com.uc.browser.download.api.Downloader;
import com.uc.util.assistant.UCAssert;
import com.uc.util.system.AppInfo;

import java.nio.ByteBuffer;

/**
 * 缓存的片段
 */
public final class CachedFragment extends DownloadObserverBase
        implements SourceFragment, FragmentListener {

    public SourceInfo sourceInfo;

    Range range;

    Consumer consumer;

    /**
     * Kept in read mode between fills: the bytes from position to limit are what the consumer has
     * not yet taken, and dataSize, empty and haveData all come from remaining().
     */
    ByteBuffer buffer = ByteBuffer.allocate(2048);

    /**
     * Scratch array the downloader reads into; its length is passed as the read limit, and it
     * matches buffer's capacity so the put in fillBuffer fits.
     */
    byte[] tempBuffer = new byte[2048];

    /**
     * Extra reads tried in fillBuffer after a negative read; the default 0 means none.
     */
    int maxAttempts = 0;

    /**
     * remaining() captured by beforeRead so afterRead can work out how much the consumer took, so
     * the two must be called as a pair.
     */
    int lastAvailable;

    private FragmentListener listener;

    public long rangeLength;
    public long startTime = 0;
    /**
     * Set by DataReadyTask on the first data-ready notification; 0 means none has run yet.
     */
    public long readyTime = 0;

    /**
     * One task instance is reused for every enqueue from fillBuffer.
     */
    private Runnable notifyTask = new DataReadyTask(this);

    public CachedFragment(SourceInfo info, Range range) {
        reset(info, range);
    }

    /**
     * Also run by the constructor. rangeLength comes from the range passed in and keeps the full
     * span while this.range.start advances; e.g. start=1000, end=5000 gives 4000.
     */
    public final void reset(SourceInfo info, Range range) {
        this.range = range.clone();
        this.sourceInfo = info.clone();
        // On the freshly allocated buffer, flip sets the limit to 0, so remaining() is 0 and
        // empty() holds until fillBuffer puts data in.
        this.buffer.flip();

        this.rangeLength = range.end - range.start;
        this.startTime = System.currentTimeMillis();
        // Routes afterRead's onFetch back to this fragment, so each consumption triggers a refill.
        this.listener = this;
    }

    @Override
    public Consumer getConsumer() {
        return consumer;
    }

    @Override
    public SourceFragment setConsumer(Consumer consumer) {
        this.consumer = consumer;
        return this;
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public Range getRange() {
        return range;
    }

    @Override
    public long length() {
        // Shrinks as afterRead moves range.start toward range.end.
        return this.range.length();
    }

    @Override
    public ByteBuffer beforeRead() {
        this.lastAvailable = this.buffer.remaining();
        return this.buffer;
    }

    /**
     * @return number of bytes consumed from buffer
     */
    @Override
    public int afterRead() {
        // E.g. 2048 readable before and 500 after means 1548 consumed, and range.start moves forward
        // by 1548.
        int consumed = lastAvailable - buffer.remaining();
        this.range.start += consumed;

        // Skips the refetch when nothing was taken, so an idle read causes no downloader lookup.
        if (consumed > 0 && listener != null) {
            listener.onFetch(this);
        }

        return consumed;
    }

    @Override
    public boolean exhaust() {
        // True once range.start has reached or passed range.end.
        return this.range.length() <= 0;
    }

    @Override
    public int dataSize() {
        return buffer.remaining();
    }

    @Override
    public boolean empty() {
        return dataSize() <= 0;
    }

    @Override
    public boolean haveData() {
        return dataSize() > 0;
    }

    @Override
    public String brief() {
        return "FSF@" + hashCode();
    }

    @Override
    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    /**
     * 设置读取失败时的最大重试次数
     */
    @Override
    public void setMaxAttempts(int max) {
        maxAttempts = max;
    }

    private void notifyError(int code, boolean done) {
        if (consumer != null) {
            consumer.onSourceFragmentError(code, done);
        }
    }

    @Override
    public String toString() {
        return "FSF, range: " + range;
    }

    @Override
    public void onProgressUpdated(Downloader downloader, long diff) {
        if (diff > 0) {
            fillBuffer(downloader);
        }
    }

    @Override
    public void onStateChanged(Downloader downloader, int state) {
        // Every state change is passed to the consumer as a non-final error whose code is the
        // state itself.
        notifyError(state, false);
    }

    @Override
    public void onDataUpdated(Downloader downloader, int index, long dataSize,
            int total) {
        if (dataSize > 0) {
            fillBuffer(downloader);
        }
    }

    /**
     * 实现请求回调
     */
    @Override
    public void onFetch(CachedFragment fragment) {
        // The shell factory must be a SegmentCacheFactory; otherwise the cast here throws
        // ClassCastException.
        UCAssert.mustNotNull((SegmentCacheFactory) SourceFragmentFactory.Factory.getShellFactory());
        // The source URL is the downloader key, the same key fillBuffer later asserts against
        // downloader.getKey().
        String key = fragment.sourceInfo.url;
        Downloader downloader = ((SegmentCacheFactory) SourceFragmentFactory.Factory.getShellFactory()).fsFactory.getDownloader(key);
        fillBuffer(downloader);
    }

    /**
     * 从下载任务里填充数据
     * 
     * @param downloader 下载任务
     */
    private void fillBuffer(Downloader downloader) {
        UCAssert.mustNotNull(downloader);
        UCAssert.mustNotNull(sourceInfo);
        UCAssert.mustNotNull(sourceInfo.url);
        UCAssert.mustOk(sourceInfo.url.equals(downloader.getKey()));

        // Off wifi, the gap between the downloaded end and the read position decides whether the
        // download state is changed; on wifi, a paused download is always resumed.
        if (!"wifi".equals(AppInfo.getNetworkType())) {
            // 非wifi下根据下载领先读位置的量暂停或恢复下载
            long fragmentStart = this.range.start;
            long blobEnd = downloader.findOffset(getTag());
            // 下载位置领先当前读位置的字节数
            long heaven = blobEnd - fragmentStart;
            if (heaven >= 1048576L && DownloadState.State_Downloading.equals(downloader.getDownloadState())) {
                downloader.setPaused(false);
            } else if (heaven <= 524288L
                    && (DownloadState.State_Pause.equals(downloader.getDownloadState())
                    || DownloadState.State_Pause_NETWORKCHANGED.equals(downloader.getDownloadState()))) {
                downloader.setNetworkLimited(false);
            }
        } else {
            // wifi下恢复暂停的下载
            if (DownloadState.State_Pause.equals(downloader.getDownloadState())
                    || DownloadState.State_Pause_NETWORKCHANGED.equals(downloader.getDownloadState())) {
                downloader.setNetworkLimited(false);
            }
        }

        // 尝试读取数据填充到Buffer
        if (empty() && !exhaust() && downloader != null) {
            int read = 0, regularAttempts = 2, readAheadAttempts;

            // Up to two reads while the downloader returns 0 bytes.
            do {
                read = downloader.read(this, tempBuffer, tempBuffer.length);
                regularAttempts--;
            } while (read == 0 && regularAttempts > 0);

            // 读取出错时按设置的次数重试
            for (readAheadAttempts = maxAttempts; read < 0 && readAheadAttempts > 0; --readAheadAttempts) {
                read = downloader.read(this, tempBuffer, tempBuffer.length);
            }

            if (read > 0) {
                // 通知上层
                buffer.clear();
                buffer.put(tempBuffer, 0,  read);
                buffer.flip();

                if (consumer != null) {
                    TaskQueue.enqueue(notifyTask);
                } else {
                    // With no consumer there is no one to notify, so close() is called instead.
                    close();
                }
                return;
            }

            if (read < 0) {
                // 根据下载器的错误码通知上层
                if (downloader.getState() == -5) {
                    notifyError(-5, true);
                    return;
                }
                if (downloader.getState() == 0) {
                    notifyError(-1, true);
                    return;
                }
                notifyError(downloader.getState(), false);
            }

        }
    }
}
