/*
 * Ties the monitor together. A LooperPrinter installed on the constructing thread's Looper fans
 * each dispatch out to the watchdog added by init and the file writer added by setResultListener.
 * startFrame/stopFrame and startTimer/endTimer keep tagged records in FpsState and TimerState.
 * Order matters: init and setResultListener register the callbacks, setOutputFile has effect only
 * once the writer exists, and startMonitoring begins the flow.
 */
package com.uc.perf.impl;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.uc.perf.PerfMonitor;
import com.uc.perf.ReportListener;
import com.uc.perf.ResultListener;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

public final class PerfMonitorImpl implements PerfMonitor {
    private Looper looper;
    private LooperPrinter printer;
    private AnrWatchdog watchdog;
    private FileTraceWriter traceWriter;
    private FpsState fpsState;
    private TimerState timerState;
    private boolean debugEnabled;

    public PerfMonitorImpl() {
        // Binds to the Looper of the thread that constructs this object; PerfMonitorHolder makes
        // that the thread that calls get.
        this.looper = Looper.myLooper();
        this.printer = new LooperPrinter();
        this.fpsState = new FpsState();
        this.timerState = new TimerState();
    }

    @Override
    public final void startMonitoring() {
        // Once installed, the Looper calls the printer's println before and after every message.
        this.looper.setMessageLogging(this.printer);
    }

    @Override
    public final void stopMonitoring() {
        // Callbacks stay registered, so monitoring can be restarted without adding them again.
        this.looper.setMessageLogging(null);
    }

    @Override
    public final void startFrame(String tag, View view) {
        FpsState state = this.fpsState;
        // A blank tag, a null view or a tag already in progress is ignored, so the first start for
        // a tag wins until stopFrame.
        if (tag == null || tag.trim().length() == 0 || view == null || state.fpsMap.get(tag) != null) {
            return;
        }
        FrameRecord record = new FrameRecord((byte) 0);
        if (view != null) {
            record.view = view;
            record.preDrawListener = new FrameCounter(record);
            record.view.getViewTreeObserver().addOnPreDrawListener(record.preDrawListener);
            record.startTime = System.currentTimeMillis();
        }
        state.fpsMap.put(tag, record);
    }

    @Override
    public final int stopFrame(String tag) {
        FpsState state = this.fpsState;
        int result = 0;
        if (tag != null && tag.trim().length() != 0) {
            FrameRecord record = (FrameRecord) state.fpsMap.get(tag);
            if (record == null) {
                // An unknown or already stopped tag returns 0.
                return result;
            }
            if (record.view != null && record.preDrawListener != null) {
                record.view.getViewTreeObserver().removeOnPreDrawListener(record.preDrawListener);
            }
            state.fpsMap.remove(tag);
            // Frames per second over the window: 90 frames in 1500 ms gives 90 / 1.5 = 60. The
            // value is truncated, and any result at or below zero becomes 0.
            result = (int) (((float) record.frameCount) / (((float) (System.currentTimeMillis() - record.startTime)) / 1000.0f));
            if (result <= 0) {
                result = 0;
            }

            if (state.debugEnabled) {
                new StringBuilder("key=").append(tag).append(",fps=").append(result);
            }
        }
        return result;
    }

    @Override
    public final void startTimer(String tag) {
        TimerState state = this.timerState;
        if (tag == null || tag.trim().length() == 0 || state.timers.get(tag) != null) {
            return;
        }
        TimeRecord record = new TimeRecord((byte) 0);
        record.startTime = System.currentTimeMillis();
        state.timers.put(tag, record);
    }

    @Override
    public final long endTimer(String tag) {
        long timeDiff;

        TimerState state = this.timerState;
        long result = 0;
        if (tag == null || tag.trim().length() == 0) return result;
        TimeRecord record = (TimeRecord) state.timers.get(tag);

        // An unknown or already ended tag gives 0. A found tag is removed, so its duration in
        // milliseconds is returned only once.
        if (record == null) {
            timeDiff = result;
        } else {
            state.timers.remove(tag);
            timeDiff = System.currentTimeMillis() - record.startTime;
            if (state.debugEnabled) {
                new StringBuilder("key=").append(tag).append(",consumeTime=").append(timeDiff);
            }
        }
        return timeDiff;
    }

    @Override
    public final void enableDebug() {
        this.debugEnabled = true;
        this.fpsState.debugEnabled = true;
        this.timerState.debugEnabled = true;
        // A writer created later copies debugEnabled in setResultListener instead.
        if (this.traceWriter != null) {
            this.traceWriter.debugEnabled = true;
        }
    }

    @Override
    public final void setOutputFile(String path) {
        // Does nothing until setResultListener has created the writer.
        if (this.traceWriter != null) {
            FileTraceWriter writer = this.traceWriter;
            if (path != null && path.trim().length() != 0) {
                writer.path = path;
                // The file opens only once, truncating any existing content. A later path changes
                // only writer.path, and writing continues to the first stream.
                if (writer.output == null) {
                    FileOutputStream output = null;
                    try {
                        output = new FileOutputStream(path);
                        writer.output = new BufferedOutputStream(output);
                    } catch (Exception e) {
                        if (output != null) {
                            try {
                                output.close();
                            } catch (Exception e2) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setResultListener(ResultListener listener) {
        // The writer is added to the printer once, when it is made; a later call only replaces
        // the listener.
        if (this.traceWriter == null) {
            this.traceWriter = new FileTraceWriter();
            this.printer.addCallback(this.traceWriter);
        }
        this.traceWriter.debugEnabled = this.debugEnabled;
        this.traceWriter.resultListener = listener;
    }

    @Override
    public final void init(Context context, ReportListener listener) {
        // The watchdog is created once, with the first context; later calls replace its listener.
        if (this.watchdog == null) {
            this.watchdog = new AnrWatchdog(context);
        }
        this.watchdog.listener = listener;
        this.printer.addCallback(this.watchdog);
    }
}
