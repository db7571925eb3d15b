package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IJsResult;

/** Hands the answer of a page's alert or confirm dialog back to the core's result. */
public final class UCJsResultAdapter implements ConfirmListener {
    final IJsResult result;

    public UCJsResultAdapter(IJsResult result) {
        this.result = result;
    }

    @Override
    public final void onConfirm() {
        if (result != null) {
            result.confirm();
        }
    }

    @Override
    public final void onCancel() {
        if (result != null) {
            result.cancel();
        }
    }
}
