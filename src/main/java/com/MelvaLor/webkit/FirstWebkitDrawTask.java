/*
 * Runnable that reports the first webkit draw to the host's web view client, and does nothing when
 * no client is set.
 */
package com.MelvaLor.webkit;

final class FirstWebkitDrawTask implements Runnable
{
    final CallbackHandler host;

    FirstWebkitDrawTask(final CallbackHandler host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (this.host.webViewClient != null) {
            this.host.webViewClient.onFirstWebkitDraw();
        }
    }
}
