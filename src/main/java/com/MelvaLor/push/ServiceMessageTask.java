/*
 * Runs one push message through the service's handler, then flushes that message's kind-0 stats;
 * if handling throws, the flush is skipped and the error is reported.
 */
package com.MelvaLor.push;

import com.uc.util.assistant.ErrorReporter;

final class ServiceMessageTask implements Runnable {
    final UcwebIntentService service;
    final PushMessage pushMessage;

    ServiceMessageTask(UcwebIntentService ucwebIntentService, PushMessage pushMessage) {
        this.service = ucwebIntentService;
        this.pushMessage = pushMessage;
    }

    @Override
    public final void run() {
        try {
            UcwebIntentService.handleMessage(this.service, this.pushMessage);
            PushStatsCache.getInstance().flushStats(0, this.pushMessage.messageId);
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }
}
