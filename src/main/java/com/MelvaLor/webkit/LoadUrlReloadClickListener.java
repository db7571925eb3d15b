/*
 * Dialog button listener that opens its stored URL in the host's web view with true as openUrl's
 * second argument; LoadUrlClickListener passes false. host.webView must be a WebViewEx or the cast
 * throws.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class LoadUrlReloadClickListener implements DialogInterface.OnClickListener
{
    final String url;
    final CallbackHandler host;

    LoadUrlReloadClickListener(final CallbackHandler host, final String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        ((WebViewEx)this.host.webView).openUrl(this.url, true);
    }
}
