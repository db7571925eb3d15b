package com.MelvaLor.webkit;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for JavaScript dialogs: the back key cancels both the dialog and the JsResultBase.
 */
final class JsResultKeyListener implements DialogInterface.OnKeyListener
{
    final JsResultBase resultb;
    final CallbackHandler host;

    JsResultKeyListener(final CallbackHandler host, final JsResultBase resultb) {
        this.host = host;
        this.resultb = resultb;
    }

    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
        if (n == KeyEvent.KEYCODE_BACK) {
            dialogInterface.cancel();
            this.resultb.cancel();
        }
        // This returns true for every key, not only back, so the dialog gets no default key
        // handling while this listener is set.
        return true;
    }
}
