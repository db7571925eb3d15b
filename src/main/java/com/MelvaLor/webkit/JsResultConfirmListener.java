/*
 * Dialog button listener that confirms the given JsResultBase, whichever button it is attached to,
 * because the button index is ignored.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class JsResultConfirmListener implements DialogInterface.OnClickListener
{
    final JsResultBase resultb;
    final CallbackHandler host;

    JsResultConfirmListener(final CallbackHandler host, final JsResultBase resultb) {
        this.host = host;
        this.resultb = resultb;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.resultb.confirm();
    }
}
