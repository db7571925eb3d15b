package com.MelvaLor.webkit.utils;

/**
 * Posted to the monitor's thread when the core asks to be killed on a memory trim: records it in
 * the memory stats and asks every module for its report.
 */
public final class DialogBase implements Runnable {
    final SystemInfo info;

    public DialogBase(SystemInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        info.addStat("KillOnTrim", 1);
        info.requestReports();
    }
}
