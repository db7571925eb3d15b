/*
 * Forwards a confirm dialog's cancel or confirm choice to the wrapped IJsResult; when built with
 * null, both callbacks do nothing.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IJsResult;

public final class IJsResultAdapter implements ConfirmListener {
    IJsResult result;

    public IJsResultAdapter(IJsResult result) {
        this.result = result;
    }


    @Override
    public final void onCancel() {
        if (result != null)
            result.cancel();
    }

    @Override
    public final void onConfirm() {
        if (result != null)
            result.confirm();
    }
}
