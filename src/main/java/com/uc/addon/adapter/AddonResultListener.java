/*
 * Callbacks for an add-on run: a status code with error text, then the result payload.
 */
package com.uc.addon.adapter;

/**
 * 扩展结果监听
 */
public interface AddonResultListener {

	public abstract void onStatus(int status, String error); // 扩展执行状态返回

	public abstract void onPayload(PageFinishInfo info); // 扩展执行完成返回数据

}
