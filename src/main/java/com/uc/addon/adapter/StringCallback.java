/*
 * Callback that receives a single string result.
 */
package com.uc.addon.adapter;

public interface StringCallback {

	public abstract void onResult(String s);

}
