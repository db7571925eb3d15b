/*
 * Dialog button listener that confirms the given JsResultBase on click, whichever button index was
 * pressed.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class JsResultPositiveListener implements DialogInterface.OnClickListener
{
    final JsResultBase resultb;
    final CallbackHandler host;

    JsResultPositiveListener(final CallbackHandler host, final JsResultBase resultb) {
        this.host = host;
        this.resultb = resultb;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.resultb.confirm();
    }
}
