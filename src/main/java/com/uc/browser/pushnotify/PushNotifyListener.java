/*
 * Callbacks PushNotifyView makes at animation start, each frame, end and cancel.
 */
package com.uc.browser.pushnotify;

/**
 * 将动画事件暴露给外部
 */
public interface PushNotifyListener {

	public void onEnd();

	public void onCancel();

	public void onStart();

	public void onUpdate();

}
