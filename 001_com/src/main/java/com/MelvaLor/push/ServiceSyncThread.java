package com.MelvaLor.push;

import com.uc.util.assistant.ErrorReporter;

import java.util.HashMap;

final class ServiceSyncThread extends Thread {
    final HashMap params;
    final UcwebIntentService service;

    ServiceSyncThread(UcwebIntentService ucwebIntentService, HashMap hashMap) {
        this.service = ucwebIntentService;
        this.params = hashMap;
    }

    /**
     * Runs off the calling thread. access$2300 runs even when the sync throws, because only the
     * sync is inside the try.
     */
    @Override
    public final void run() {
        try {
            UcwebIntentService.access$2800(this.service, this.params);
        } catch (Throwable th) {
            ErrorReporter.reportError();
        }
        UcwebIntentService.access$2300(this.service);
    }
}
