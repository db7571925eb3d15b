/*
 * Calls the requester listener's onFinish, which in AccountController sends message 108 to every
 * AccountNotifier listener.
 */
package com.uc.browser.account;

final class ServerNotifyTask implements Runnable {
    final AccountRequester requester;

    ServerNotifyTask(AccountRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void run() {
        if (this.requester.listener != null) {
            this.requester.listener.onFinish();
        }
    }
}
