/*
 * Dialog cancel listener that cancels the JsResultBase it was built with whenever the dialog is
 * cancelled, by any route.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class JsResultCancelListener implements DialogInterface.OnCancelListener
{
    final JsResultBase resultb;
    final CallbackHandler host;

    JsResultCancelListener(final CallbackHandler host, final JsResultBase resultb) {
        this.host = host;
        this.resultb = resultb;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.resultb.cancel();
    }
}
