/*
 * Dialog button listener that opens its stored URL in the host's web view with false as openUrl's
 * second argument; LoadUrlReloadClickListener passes true. host.webView must be a WebViewEx or the
 * cast throws.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class LoadUrlClickListener implements DialogInterface.OnClickListener
{
    final String url;
    final CallbackHandler host;

    LoadUrlClickListener(final CallbackHandler host, final String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        ((WebViewEx)this.host.webView).openUrl(this.url, false);
    }
}
