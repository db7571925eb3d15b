/*
 * Removes one token from its bridge's usedTokens when run; JsFileBridge.invoke then rejects that
 * token with the security code.
 */
package com.uc.browser.webwindow;

final class RemoveKeyTask implements Runnable {
	final JsBridgeBase owner;
    private String key;

	public RemoveKeyTask(JsBridgeBase jsBridgeBase, String key)
	{
		this.owner = jsBridgeBase;
	    this.key = key;
	}
	

	@Override
	public final void run() {
	     owner.usedTokens.remove(key);
	}

}
