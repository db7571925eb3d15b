/*
 * Holds the state that merge tasks share: the native patch entry, the result callback, the timing
 * handler, the code-to-stats map, the active-run counter and the merge log path. The constructor
 * builds all of them and registers the log path with native code.
 */
package com.uc.browser.deltaupgrade;

import android.os.Handler;

import com.uc.GlobalConst;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UcdMergeService {
    private native void nativeSetLogPath(String path);
    private native boolean nativeVerifyMagic(String newPkgPath);
    final native int nativePatchDelta(String oldSdpPath, String deltaPath, String newSdpPath, String msg);
    String logPath;
    public MergeCallback callback;
    public ExecutorService executor;
    Handler handler;
    /**
     * Raised and lowered by each PatchDeltaTask run; zero means no merge is in progress.
     */
    int activeCount;
    Map codeMap;

    public UcdMergeService() {
        this.codeMap = new StatsCodeMap(this);
        this.callback = null;
        this.activeCount = 0;
        this.handler = new MergeHandler(this, this.getClass().getName() + "118");
        // One worker thread, so tasks submitted here run one after another.
        this.executor = Executors.newFixedThreadPool(1);
        // PatchDeltaTask deletes this file once activeCount returns to zero.
        this.logPath = GlobalConst.gDataDir + "/UCMobile/merge.log";
        this.nativeSetLogPath(this.logPath);
    }
}
