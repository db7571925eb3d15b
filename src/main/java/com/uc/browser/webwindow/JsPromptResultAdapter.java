/*
 * Maps an input dialog's outcome onto Android's JsPromptResult. Cancel cancels the prompt, an
 * empty entry confirms without a value, and typed input confirms with that string. Nothing happens
 * when the wrapped result is null.
 */
package com.uc.browser.webwindow;

import android.webkit.JsPromptResult;

public final class JsPromptResultAdapter implements InputDialogListener
{
    JsPromptResult result;

    public JsPromptResultAdapter(JsPromptResult result2)
    {
    	this.result=result2;
    }
    
    @Override
    public final void onCancel()
    {
        if (this.result != null) {
            this.result.cancel();
        }
    }

    @Override
    public final void onEmpty()
    {
        if (this.result != null) {
            this.result.confirm();
        }
    }

    @Override
    public final void onInput(String input)
    {
        if (this.result != null) {
            this.result.confirm(input);
        }
    }
}
