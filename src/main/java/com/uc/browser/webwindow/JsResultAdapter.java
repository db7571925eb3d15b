/*
 * Passes a confirm dialog's cancel or confirm choice to Android's JsResult, ignoring both when
 * built with null.
 */
package com.uc.browser.webwindow;

import android.webkit.JsResult;

public final class JsResultAdapter implements ConfirmListener {
    JsResult result;
    public JsResultAdapter(JsResult result){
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
