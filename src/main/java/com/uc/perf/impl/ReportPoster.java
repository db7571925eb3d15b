/*
 * Delivers a finished stack dump to the watchdog's report listener on the thread of the handler it
 * is posted to. A missing listener or an empty dump sends nothing.
 */
package com.uc.perf.impl;

final class ReportPoster implements Runnable {
    final AnrWatchdog watchdog;
    private final StringBuffer buffer;

    ReportPoster(AnrWatchdog entry, StringBuffer stringBuffer) {
        this.watchdog = entry;
        this.buffer = stringBuffer;
    }

    @Override
    public final void run() {
        AnrWatchdog watchdog = this.watchdog;
        StringBuffer stackContent = this.buffer;
        if (watchdog.listener != null && stackContent.length() > 0 ) {
            watchdog.listener.onReport(stackContent.toString());
        }
    }

}
