/*
 * Contract for a monitor of looper message dispatch, stack reports on slow dispatch, tagged
 * frame-rate windows and tagged timers, with optional file output.
 */
package com.uc.perf;

import android.content.Context;
import android.view.View;

public interface PerfMonitor {
    void init(Context context, ReportListener listener);
    void startMonitoring();
    void stopMonitoring();

    void startFrame(String tag, View view);
    int stopFrame(String tag);

    void startTimer(String tag);
    long endTimer(String tag);

    void enableDebug();

    void setOutputFile(String filePath);
    void setResultListener(ResultListener listener);
}
