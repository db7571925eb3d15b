/*
 * Callback that receives one string each time text is reported.
 */
package com.uc.addon.adapter;

/**
 * 文本变化处理事件回调
 */
public interface AddonTextListener {

	public abstract void onText(String s);

}
