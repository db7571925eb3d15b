package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IJsPromptResult;

/** Hands the text typed into a page's prompt dialog back to the core's result. */
public final class UCJsPromptResultAdapter implements InputDialogListener {
    final IJsPromptResult result;

    public UCJsPromptResultAdapter(IJsPromptResult result) {
        this.result = result;
    }

    @Override
    public final void onInput(String input) {
        if (result != null) {
            result.confirm(input);
        }
    }

    @Override
    public final void onCancel() {
        if (result != null) {
            result.cancel();
        }
    }

    @Override
    public final void onEmpty() {
        if (result != null) {
            result.confirm();
        }
    }
}
