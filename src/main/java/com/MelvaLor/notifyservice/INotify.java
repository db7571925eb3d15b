/*
 * Callback contract a listener implements to receive notify-service messages.
 */
package com.MelvaLor.notifyservice;

public interface INotify {
	
	/**
	 * 收到消息后的回调
	 *
	 */
    public boolean onNotify(NotifyMessage message);
}
