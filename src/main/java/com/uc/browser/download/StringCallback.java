/*
 * Two-way callback: one method receives a chosen string, the other a cancelled one.
 */
package com.uc.browser.download;

public interface StringCallback {
	public abstract void onSelected(String s);

	public abstract void onCancelled(String s);
}
