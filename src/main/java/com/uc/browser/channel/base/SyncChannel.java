package com.uc.browser.channel.base;

/**
 * The sync channel a request is built for: the user's token that goes into each request, and the
 * callback that hears the responses.
 */
final class SyncChannel {
    static String token = "";
    final SyncCallback callback;

    SyncChannel(SyncCallback callback) {
        this.callback = callback;
    }

    static String getToken() {
        return token;
    }

    /** A task that is not sent (status 3) is answered at once with an empty response of its type. */
    final void skip(SyncTask task) {
        if (callback != null) {
            callback.onSyncResponse(new SyncResponse(task.type));
        }
    }
}
