/*
 * Keeps a required message dispatcher and a native bridge built with this holder, and asks the
 * bridge to construct the native event dispatcher on creation.
 */
package com.uc.data.service;

import com.MelvaLor.jnibridge.EventDispatcherBridge;
import com.uc.framework.MessageDispatcher;
import com.uc.util.assistant.AssertHelper;

public final class EventDispatcherHolder {
	private EventDispatcherBridge bridge = null;
	public MessageDispatcher listener = null;

	public EventDispatcherHolder(MessageDispatcher l) {
		AssertHelper.assertTrue(l != null, null);
		listener = l;
		// 用于连接数据层的 业务数据事件分发
		bridge = new EventDispatcherBridge(this);
		bridge.nativeConstructEventDispatcher();
	}
}
