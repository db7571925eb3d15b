/*
 * Moves an avatar stream from queue 2 to the requester's listener, which AccountController sets to
 * itself; with no listener nothing happens and the stream stays open.
 */
package com.uc.browser.account;

import java.io.InputStream;

final class AvatarSaveTask implements Runnable {
    final AccountInfo info;
    final AccountRequester requester;
    final InputStream stream;

    AvatarSaveTask(AccountRequester requester, InputStream stream, AccountInfo info) {
        this.requester = requester;
        this.stream = stream;
        this.info = info;
    }

    @Override
    public final void run() {
        if (this.requester.listener != null) {
            this.requester.listener.onStreamLoaded(this.stream, this.info);
        }
    }
}
