package com.uc.addon.engine;

import java.util.ArrayList;

/**
 * Delivers the collected items to the dispatcher's callback and clears
 * both pending lists.
 */
final class FlushTask implements Runnable {
    final BatchDispatcher batcher;

    FlushTask(BatchDispatcher batcher) {
        this.batcher = batcher;
    }

    @Override
    public final void run() {
        // The callback gets a copy, so clearing the pending list afterwards leaves the delivered
        // batch intact.
        synchronized (batcher.pendingTokens) {
            for (Object token : batcher.pendingTokens) {}
            batcher.pendingTokens.clear();
            if (batcher.callback != null) {
                batcher.callback.deliver((ArrayList) batcher.pendingItems.clone());
            }
            batcher.pendingItems.clear();
        }
    }
}
