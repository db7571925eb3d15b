/*
 * Runnable that reports the first visually non-empty draw to the host's web view client, if one is
 * set.
 */
package com.MelvaLor.webkit;

final class FirstVisualDrawTask implements Runnable
{
    final CallbackHandler host;

    FirstVisualDrawTask(final CallbackHandler host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (this.host.webViewClient != null) {
            this.host.webViewClient.onFirstVisuallyNonEmptyDraw();
        }
    }
}
