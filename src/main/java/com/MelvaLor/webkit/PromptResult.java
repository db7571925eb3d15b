/*
 * Adds the text the user typed to a prompt answer; confirm(String) stores that text before
 * signalling OK.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IJsPromptResult;

public final class PromptResult extends JsResultBase implements IJsPromptResult
{
    /**
     * prompt的返回值
     */
	String promptValue;
	public final void confirm(String result)
	{
		promptValue = result;
		confirm();
	}
	
	PromptResult(CallbackHandler handler)
	{
        super(handler, false);
	}
}
