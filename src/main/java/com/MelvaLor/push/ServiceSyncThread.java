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
     * Runs off the calling thread. clearUploadThread runs even when the sync throws, because only the
     * sync is inside the try.
     */
    @Override
    public final void run() {
        try {
            UcwebIntentService.uploadLog(this.service, this.params);
        } catch (Throwable th) {
            ErrorReporter.reportError();
        }
        UcwebIntentService.clearUploadThread(this.service);
    }
}
