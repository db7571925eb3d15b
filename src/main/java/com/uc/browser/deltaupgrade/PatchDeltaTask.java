/*
 * Runnable that performs one native delta merge and reports how it went. The base is the temp file
 * when one exists, else the source file. The task calls the native patcher, posts the timing to
 * the service handler, cleans temp directories, calls the service callback and records success,
 * failure and per-code stats. The service's activeCount brackets each run, and when it falls back
 * to zero the merge log is deleted and the in-progress flag cleared.
 */
package com.uc.browser.deltaupgrade;

import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.CrashHandler;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;

import java.io.File;

public final class PatchDeltaTask implements Runnable
{
    final UcdMergeService service;
    private String sourcePath;
    private String deltaPath;
    private String outputPath;
    private String tempPath;
    private String verifyKey;

    /**
     * Null paths become empty strings so the File objects built in run never get null; verifyKey
     * is passed to native code as given.
     */
    public PatchDeltaTask(final UcdMergeService service, final String sourcePath, final String deltaPath, final String outputPath, final String tempPath, final String verifyKey) {
        this.service = service;
        new StringBuilder("PatchDeltaHandler in thread: ").append(Thread.currentThread().getId());
        this.sourcePath = ((sourcePath == null) ? "" : sourcePath);
        this.deltaPath = ((deltaPath == null) ? "" : deltaPath);
        this.outputPath = ((outputPath == null) ? "" : outputPath);
        this.tempPath = ((tempPath == null) ? "" : tempPath);
        this.verifyKey = verifyKey;
    }

    @Override
    public final void run() {
        new StringBuilder("PatchDeltaHandler call run in thread: ").append(Thread.currentThread().getId());
        // Priority 10 is Thread.MAX_PRIORITY; it is not reset when the run ends.
        Thread.currentThread().setPriority(10);
        final UcdMergeService service = this.service;
        // Incremented before any work and decremented in finally, so runs that throw are counted
        // down too.
        ++service.activeCount;
        final String sourcePath = this.sourcePath;
        final String deltaPath = this.deltaPath;
        final String outputPath = this.outputPath;
        final String verifyKey = this.verifyKey;
        // Starts at 1 so that an exception before the native call leaves a nonzero code for the
        // finally block.
        int nativePatchDelta = 1;
        try {
            final File file = new File(sourcePath);
            final File deltaFile = new File(deltaPath);
            final File file2 = new File(outputPath);
            final File file3 = new File(this.tempPath);
            // Output left by an earlier run is removed before patching.
            if (file2.exists()) {
                file2.delete();
            }
            File file4;
            // A temp file left from earlier is used as the base instead of the source.
            if (file3.exists()) {
                file4 = file3;
            }
            else {
                file4 = file;
            }
            // Set true for each run; cleared in finally only when activeCount returns to zero.
            SettingFlags.setFlag("FA87B044BA2EE9A8B54DC5FE306307A4", true);
            // A missing base gives code 2 and a missing delta gives code 10. In either case native
            // code is not called and no timing message or duration stat is produced.
            if (!file4.exists()) {
                nativePatchDelta = 2;
            }
            else if (!deltaFile.exists()) {
                nativePatchDelta = 10;
            }
            else {
                final long currentTimeMillis = System.currentTimeMillis();
                nativePatchDelta = this.service.nativePatchDelta(file4.getAbsolutePath(), deltaPath, outputPath, verifyKey);
                // Whole seconds elapsed, truncated: 7.9 s gives 7.
                final long toplimit = (System.currentTimeMillis() - currentTimeMillis) / 1000L;
                final Message obtain = Message.obtain();
                obtain.what = 1;
                obtain.arg1 = nativePatchDelta;
                obtain.arg2 = (int)toplimit;
                // MergeHandler records this code and, for code 0, a five-second duration bucket.
                this.service.handler.sendMessage(obtain);
                final long buttomlimit;
                // Buckets here cover every result code, not just success, and their top bounds are
                // inclusive: 5 s is uiu06, 6 s is uiu07, 61 s is uiu14. A negative duration
                // records nothing.
                if ((buttomlimit = toplimit) >= 0L && toplimit <= 5L) {
                    StatsModel.addCustomStats("uiu06");
                }
                else if (toplimit > 5L && toplimit <= 10L) {
                    StatsModel.addCustomStats("uiu07");
                }
                else if (toplimit > 10L && toplimit <= 15L) {
                    StatsModel.addCustomStats("uiu08");
                }
                else if (toplimit > 15L && toplimit <= 20L) {
                    StatsModel.addCustomStats("uiu09");
                }
                else if (toplimit > 20L && toplimit <= 30L) {
                    StatsModel.addCustomStats("uiu10");
                }
                else if (toplimit > 30L && toplimit <= 40L) {
                    StatsModel.addCustomStats("uiu11");
                }
                else if (toplimit > 40L && toplimit <= 50L) {
                    StatsModel.addCustomStats("uiu12");
                }
                else if (toplimit > 50L && toplimit <= 60L) {
                    StatsModel.addCustomStats("uiu13");
                }
                else if (buttomlimit > 60L) {
                    StatsModel.addCustomStats("uiu14");
                }
            }
            // The tmp directory beside the base file is removed whether or not the merge
            // succeeded.
            final File parentFile = file4.getParentFile();
            if (parentFile != null) {
                FileUtil.deleteDirectory(new File(parentFile.getAbsolutePath() + "/tmp"));
            }
            // After a run from a temp base, the temp file is deleted and its parent directory is
            // passed to FileUtil.deleteDirectory.
            if (file3.exists()) {
                file3.delete();
                final File parentFile2 = file3.getParentFile();
                if (parentFile2 != null) {
                    FileUtil.deleteDirectory(parentFile2);
                }
            }
            // The callback gets the raw code; the stats below treat 0 as success.
            if (this.service.callback != null) {
                this.service.callback.onResult(nativePatchDelta, sourcePath, outputPath);
            }
        }
        catch (Throwable t) {
            // Any throwable gives the callback code 1 and a null output path. nativePatchDelta
            // keeps whatever value it had reached, and the finally block uses that value.
            ErrorReporter.handleException();
            if (this.service.callback != null) {
                this.service.callback.onResult(1, sourcePath, null);
            }
        }
        finally {
            final UcdMergeService service2 = this.service;
            --service2.activeCount;
            // Every nonzero code, including 2 and 10, counts as a merge failure; merge.log is
            // then copied into the crash directory for upload.
            if (nativePatchDelta != 0) {
                CrashHandler.mergeLogs();
            }
            // uiu01 counts runs with code 0, uiu02 all others.
            if (nativePatchDelta != 0) {
                StatsModel.addCustomStats("uiu02");
            }
            else {
                StatsModel.addCustomStats("uiu01");
            }
            // Per-code key from StatsCodeMap; a code outside 0 to 23 looks up null.
            StatsModel.addCustomStats((String) this.service.codeMap.get(nativePatchDelta));
            // Only the run that brings the count to zero deletes the merge log and clears the
            // flag.
            if (this.service.activeCount == 0) {
                final File file5 = new File(this.service.logPath);
                if (file5.exists()) {
                    file5.delete();
                }
                SettingFlags.setFlag("FA87B044BA2EE9A8B54DC5FE306307A4", false);
            }
        }
    }
}
