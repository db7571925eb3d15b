/*
 * Dialog cancel listener that cancels the given PromptResult whenever the dialog is cancelled, by
 * any route.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class PromptCancelListener implements DialogInterface.OnCancelListener
{
    final PromptResult result;
    final CallbackHandler host;

    PromptCancelListener(final CallbackHandler host, final PromptResult result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.result.cancel();
    }
}
