package com.MelvaLor.webkit;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for prompt dialogs. The back key cancels both the dialog and the PromptResult, and
 * the event is consumed. Unlike JsResultKeyListener, it returns false for other keys, so the
 * dialog can still act on them.
 */
final class PromptKeyListener implements DialogInterface.OnKeyListener
{
    final PromptResult result;
    final CallbackHandler host;

    PromptKeyListener(final CallbackHandler host, final PromptResult result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
        if (n == KeyEvent.KEYCODE_BACK) {
            dialogInterface.cancel();
            this.result.cancel();
            return true;
        }
        // Other keys pass on to the dialog's default key handling.
        return false;
    }
}
