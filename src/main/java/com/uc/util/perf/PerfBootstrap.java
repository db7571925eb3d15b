/*
 * Starts the shared perf monitor and attaches tools to it when the shell_pa preference is on. init
 * turns on smooth statistics and, when a trial name matches, the ANR log uploader. onReady records
 * the startup time and then schedules FlushTask to stop monitoring.
 */
package com.uc.util.perf;

import android.os.Process;

import com.MelvaLor.app.AppContext;
import com.uc.config.StoragePaths;
import com.uc.perf.PerfMonitorHolder;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.system.NetworkUtil;

/**
 * a universe Test helper, user friendly help to enable most of frequent tool functionalities,
 * such as frame rate statistics.
 */
public final class PerfBootstrap {

    private static final String TRIAL_INAPPPATCH = "inapppatch";

    public static void init() {
        if(PerfSwitch.isPerfEnabled() == false) {
            return;
        }

        //1,  apply universe perf-monitoring service.
        PerfMonitorHolder.get().startMonitoring();
        // "1000" parses to 8, so only bit 3 is set and a SmoothStatsCollector becomes the result
        // listener.
        applyMask("1000");//smooth stats

        //2.1 apply AppBoot related tool function.
        boolean in_trial = false;
        String[] trial_names = {"uctrial","uctrial2","uctrial3","intrial","intrial2","intrial3"};
        for (String name : trial_names) {
            // in_trial is set only when a listed name equals TRIAL_INAPPPATCH.
            if(name.equals(TRIAL_INAPPPATCH)){
                in_trial = true;
               break;
            }
        }
        if(in_trial) {
            boolean bNetwork = NetworkUtil.isWifiConnected(AppContext.context) || NetworkUtil.isMobileConnected(AppContext.context);
            if(bNetwork) {
                // With a network connection the stored ANR count restarts at 0, so the check below
                // passes.
                PrefsHelper.saveLong(AnrLogUploader.KEY_ANR_COUNT, 0);
            }

            if(PrefsHelper.getLong(AnrLogUploader.KEY_ANR_COUNT, 0) < 20) {
                // "0100" parses to 4, setting only bit 2, which attaches an AnrLogUploader.
                applyMask("0100");
            }
        }
    }

    public static void onReady() {
        if(PerfSwitch.isPerfEnabled()) {
            // Stores the time since markStart before the flush task is queued.
            PerfStats.markEnd();
            TaskScheduler.post(2, new FlushTask());
        }
    }

    private static void applyMask(String mask) {
        int instr = 0;
        try {
            // The mask is read as binary; text that doesn't parse leaves instr at 0 and enables
            // nothing.
            instr = Integer.parseInt(mask, 2);
        } catch (NumberFormatException e) {
        }
        com.uc.perf.PerfMonitor monitor = PerfMonitorHolder.get();

        if ((instr >> 0 & 1) == 1) {//bit 0
            monitor.enableDebug();
        }
        if ((instr >> 1 & 1) == 1) {//bit 1
            // The output file sits in the log directory and is named after the calling thread's
            // id.
            monitor.setOutputFile(StoragePaths.getLogDir() + "/pa" + Process.myTid() + ".log");
        }
        if ((instr >> 2 & 1) == 1) {//bit 2

            AnrLogUploader logUploader = new AnrLogUploader(AppContext.context);
            PerfMonitorHolder.get().init(logUploader.context, logUploader);
        }
        if ((instr >> 3 & 1) == 1) {//bit 3
            SmoothStatsCollector statsCollector = new SmoothStatsCollector();
            PerfMonitorHolder.get().setResultListener(statsCollector);
        }
    }
}
