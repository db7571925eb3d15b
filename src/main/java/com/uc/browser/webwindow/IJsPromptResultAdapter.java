/*
 * Routes an input dialog's three outcomes to the wrapped IJsPromptResult. Cancel cancels it, an
 * empty entry confirms with no value, and typed text confirms with that text. A null result turns
 * every callback into a no-op.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IJsPromptResult;

public final class IJsPromptResultAdapter implements InputDialogListener 
{
    IJsPromptResult result;

    public IJsPromptResultAdapter(IJsPromptResult prompt)
    {
    	result=prompt;
    }

    @Override
    public final void onCancel()
    {
        if (result != null) {
            result.cancel();
        }
    }

    @Override
    public final void onEmpty()
    {
        if (result != null) {
            result.confirm();
        }
    }

    @Override
    public final void onInput(String input)
    {
        if (result != null) {
            result.confirm(input);
        }
    }
}
