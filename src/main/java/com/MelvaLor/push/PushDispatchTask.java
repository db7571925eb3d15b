/*
 * Handles one incoming push message. It parses the serialized tag, records and flushes a stats
 * entry whose kind depends on the message's age and this task's type, then passes the message to a
 * handler. A message that fails the age check stops after its expired stats and reaches no
 * handler. Otherwise the handler registered for the message's bus is used first, with the
 * manager's business listener as the fallback. If neither exists, the message ends after its
 * stats.
 */
package com.MelvaLor.push;

import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemUtil;

final class PushDispatchTask implements Runnable {
    final UcwebPushManager manager;
    final String pushTag;
    final int type;

    PushDispatchTask(UcwebPushManager ucwebPushManager, String str, int i) {
        this.manager = ucwebPushManager;
        this.pushTag = str;
        this.type = i;
    }

    @Override
    public final void run() {
        try {
            PushMessage parseMessage = PushMessageStore.parseMessage(this.pushTag);
            // Messages older than an hour are only counted as expired
            if (SystemUtil.currentTimeSeconds() - parseMessage.receiveTime > 3600) {
                StatsModel.addCustomStats("hpme");
                PushStatsCache.getInstance().recordStats(5, parseMessage);
                PushStatsCache.getInstance().flushStats(5, parseMessage.messageId);
                return;
            }
            // Type 1 is recorded as stats kind 3 plus an extra custom counter; every other type is
            // recorded as kind 4 with no counter.
            if (1 == this.type) {
                PushStatsCache.getInstance().recordStats(3, parseMessage);
                PushStatsCache.getInstance().flushStats(3, parseMessage.messageId);
                StatsModel.addCustomStats("hpmi");
            } else {
                PushStatsCache.getInstance().recordStats(4, parseMessage);
                PushStatsCache.getInstance().flushStats(4, parseMessage.messageId);
            }
            PushHandler listener = this.manager.getListener(parseMessage.bus);
            if (listener != null) {
                listener.onPushMessage(parseMessage);
            } else if (this.manager.businessListener != null) {
                this.manager.businessListener.onPushMessage(parseMessage);
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
    }
}
