/*
 * Callbacks for a toggle state change and for one item's selected flag.
 */
package com.uc.addon.adapter;

public interface AddonToggleListener {

	public abstract void onToggle(int toggleState); // 插件内容切换事件通知

	public abstract void onToggleState(int i, boolean selected); // 选中状态通知事件通知

}
