/*
 * Downloads one byte range of a URL through a SourceFragment taken from the core factory and
 * passes the bytes to a RangeDownloadListener. start builds the range, opens the fragment and
 * calls onDataReady to drain any data already buffered. onDataReady hands each buffer slice to the
 * listener and signals onFinish once the fragment is exhausted. An error or a stop returns the
 * fragment to the factory and sends a piece-download report with the time elapsed since start. The
 * state moves from CREATED to DOWNLOADING, then to IDLE on release or to FAILED on error.
 */
package com.uc.browser.download.api;

import com.MelvaLor.Public.Interface.media.proxy.Consumer;
import com.MelvaLor.Public.Interface.media.proxy.Range;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragment;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.util.assistant.UCAssert;

import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

public final class FragmentDownloader implements Consumer, RangeDownloadTask
{
    private String             url             = null;
    /**
     * First byte offset of the range; start uses it as the range start.
     */
    private long               rangeStart      = -1;
    /**
     * Number of bytes to fetch. contentLength starts equal to it and caps downloadedSize in
     * onDataReady.
     */
    private long               requestLength   = -1;
    private long               contentLength   = -1;
    /**
     * Size of the whole resource, returned by getTotalSize.
     */
    private long               totalSize       = -1;
    private int                state           = FragmentState.CREATED;
    private Object             tag             = null;
    private ContinueCondition  continueCondition = null;
    private RangeDownloadListener  listener        = null;
    private long               downloadedSize  = 0;
    private SourceFragment     fragment        = null;
    /**
     * Set once onStart has fired and never reset, so a restarted task does not call onStart again.
     */
    private boolean            listenerNotified = false;
    /**
     * Set on each start; the stats reports measure elapsed time from it.
     */
    private long               startTime       = 0;

    /**
     * When requestLength is not positive, totalSize is used instead: with offset 1000,
     * requestLength 0 and totalSize 5000, both lengths become 5000 and start asks for the range
     * 1000 to 6000.
     */
    public FragmentDownloader(String url, long offset, long requestLength, long totalSize)
    {
        this.url = url;
        this.rangeStart = offset;
        if (requestLength > 0)
        {
            this.contentLength = this.requestLength = requestLength;
        }
        else
        {
            this.contentLength = this.requestLength = totalSize;
        }
        this.totalSize = totalSize;
    }

    /**
     * Requires a listener to be set, and does nothing until the fragment holds some data.
     */
    public final void onDataReady()
    {
        UCAssert.mustNotNull(this.listener);
        if (this.fragment != null && this.fragment.dataSize() > 0)
        {
            if (!this.listenerNotified)
            {
                this.listener.onStart(this);
                this.listenerNotified = true;
            }
            // The listener may stop this task inside onData, which releases the fragment and nulls
            // it, so every later step checks the fragment again.
            while (this.fragment != null && this.fragment.haveData())
            {
                try
                {
                    ByteBuffer byteBuffer = this.fragment.beforeRead();
                    int size = byteBuffer.remaining();
                    this.listener.onData(this, byteBuffer.array(), byteBuffer.position(), size);
                    if (this.fragment != null)
                    {
                        // Marks the slice as consumed before afterRead; the value afterRead
                        // returns is added to the running total.
                        byteBuffer.position(byteBuffer.position() + size);
                        long downloaded = this.fragment.afterRead();
                        this.downloadedSize += downloaded;
                        // Getting more bytes than contentLength is treated as an assertion failure
                        // instead of being quietly truncated.
                        if (this.downloadedSize > this.contentLength)
                        {
                            throw new AssertionError("mDownloadedSize/mContentLength - " + this.downloadedSize + "/" + this.contentLength);
                        }
                    }
                    if (this.fragment != null)
                    {
                        if (this.fragment.exhaust())
                        {
                            break;
                        }
                    }
                }
                catch (UncheckedIOException e)
                {
                    // A read failure goes down the normal error path, which fails and stops the
                    // task, and then the loop ends.
                    onSourceFragmentError(-1, false);
                    break;
                }
            }
            if (this.fragment != null)
            {
                // onFinish fires only if the task was not stopped during the loop and the fragment
                // is exhausted.
                if (this.fragment.exhaust())
                {
                    this.listener.onFinish(this);
                }
            }
        }
    }

    /**
     * Tells the listener first, moves any active state to FAILED, reports with the error code,
     * then stops. Because the state is already FAILED by then, stop sends no second report.
     */
    @Override
    public final void onSourceFragmentError(int err, boolean retryHappened)
    {
        if (this.listener != null)
        {
            this.listener.onError(this, err);
        }
        switch (this.state)
        {
            case FragmentState.CREATED:
            case FragmentState.DOWNLOADING:
            case FragmentState.PAUSED:
                this.state = FragmentState.FAILED;
                break;
            case FragmentState.IDLE:
            case FragmentState.FAILED:
            default:
                break;
        }
        long errorEstimateTime = System.currentTimeMillis() - this.startTime;
        PlayerStatsReporter.reportPieceDownload(this.contentLength, this.downloadedSize, errorEstimateTime, err);
        stop();
    }

    @Override
    public final String brief()
    {
        return "HDL";
    }

    @Override
    public Object getTag()
    {
        return this.tag;
    }

    @Override
    public int getState()
    {
        return this.state;
    }

    @Override
    public long getTotalSize()
    {
        return this.totalSize;
    }

    @Override
    public void setTag(Object tag)
    {
        this.tag = tag;
    }

    @Override
    public void setListener(RangeDownloadListener listener)
    {
        this.listener = listener;
    }

    /**
     * Does nothing when a continue condition exists and fails. Any previous fragment is released
     * first, which sets an active state to IDLE before DOWNLOADING is set.
     */
    @Override
    public void start()
    {
        this.startTime = System.currentTimeMillis();
        if (this.continueCondition == null || this.continueCondition.check())
        {
            releaseFragment();
            SourceFragmentFactory fragmentFactory = SourceFragmentFactory.Factory.getCoreFactory();
            UCAssert.mustNotNull(fragmentFactory, "SourceFragmentFactory.Factory.getCoreFactory() is null");
            // The range end is rangeStart plus requestLength, so a length that is not positive
            // gives an empty range, which the error branch below handles.
            Range range = new Range(this.rangeStart, this.rangeStart + this.requestLength);
            UCAssert.mustOk(range.end > range.start);
            this.state = FragmentState.DOWNLOADING;
            if (range.end > range.start)
            {
                this.fragment = fragmentFactory.get(new SourceInfo(this.url), range);
                if (this.fragment != null)
                {
                    this.fragment.setConsumer(this);
                    // Data that is already available is drained at once instead of waiting for a
                    // later callback.
                    this.fragment.open();
                    onDataReady();
                }
                else
                {
                    // When the factory returns no fragment, the task fails and a separate piece
                    // error is reported.
                    onSourceFragmentError(-1, false);
                    PlayerStatsReporter.reportPieceError(2,5);
                }
            }
            else
            {
                onSourceFragmentError(-1, false);
                PlayerStatsReporter.reportPieceError(2,1);
            }
        }
    }

    /**
     * Detaches the fragment and returns it to the factory; if there is no factory, the fragment is
     * simply dropped. Active states become IDLE, while FAILED is kept so that getState still shows
     * the failure.
     */
    private void releaseFragment()
    {
        if (this.fragment != null)
        {
            SourceFragmentFactory factory = SourceFragmentFactory.Factory.getCoreFactory();
            if (factory != null)
            {
                this.fragment.setConsumer(null);
                factory.put(this.fragment);
            }
            this.fragment = null;
        }
        switch (this.state)
        {
            case FragmentState.CREATED:
            case FragmentState.DOWNLOADING:
            case FragmentState.PAUSED:
                this.state = FragmentState.IDLE;
                break;
            case FragmentState.FAILED:
            case FragmentState.IDLE:
            default:
                break;
        }
    }

    @Override
    public void stop()
    {
        // A normal stop reports with error code 0. Tasks already FAILED or IDLE skip the report,
        // so repeated stop calls report only once.
        if (this.state != FragmentState.FAILED && this.state != FragmentState.IDLE)
        {
            long errorEstimateTime = System.currentTimeMillis() - this.startTime;
            PlayerStatsReporter.reportPieceDownload(this.contentLength, this.downloadedSize, errorEstimateTime, 0);
        }
        releaseFragment();
    }

}
