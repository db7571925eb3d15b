/*
 * Lifecycle callbacks on the add-on side: start, attaching an AddonEntry, resume and stop.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.AddonEntry;

/**
 * 扩展状态监听
 */
public interface AddonStateListener {

	public abstract void onStart(); // 初始请求事件通知

	public abstract void onAttach(AddonEntry addonEntry); // 当前框架添加扩展

	public abstract void onResume(); // 恢复事件通知

	public abstract void onStop(); // 停止事件通知

}
