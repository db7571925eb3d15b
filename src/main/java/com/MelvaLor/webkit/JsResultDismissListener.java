/*
 * Cancel listener that cancels the given JsResultBase when the dialog is cancelled; it behaves the
 * same as JsResultCancelListener.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class JsResultDismissListener implements DialogInterface.OnCancelListener
{
    final JsResultBase resultb;
    final CallbackHandler host;

    JsResultDismissListener(final CallbackHandler host, final JsResultBase resultb) {
        this.host = host;
        this.resultb = resultb;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.resultb.cancel();
    }
}
