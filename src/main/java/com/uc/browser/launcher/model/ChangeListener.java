package com.uc.browser.launcher.model;

/**
 * 观察者模式中的一种 某一个对象发生了变化通知指定的观察者们
 */
public interface ChangeListener {
	/**
	 * 当对象内部属性发生变化需要通知观察者来处理
	 */
	void onChanged();
}
