/*
 * Routes integer-coded messages to MessageHandler objects, either queued on a main-looper Handler
 * or run at once on the caller's thread. Both paths meet in findHandler. It first asks each
 * handler in the static list whether its messages() holds the code, then falls back to the
 * registry's handlerEntries map. Only the first instance constructed creates the shared Handler,
 * so that instance is the callback for every queued message. The static send methods need that
 * instance to exist first.
 */
package com.uc.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class MessageDispatcher implements Handler.Callback {
	private static final int[] msgCodes = { 1753, 1474 };

	/**
	 * The list is searched in order, and the first handler claiming a code wins over any registry
	 * entry.
	 */
	static final ArrayList handlers = new ArrayList();

	public static Handler handler = null;
	/** The same handler, for callers that remove queued messages through it. */
	public static Handler instance = null;

	/**
	 * The registry is read only when no listed handler claims a code, and it must be set before
	 * that happens.
	 */
	public ResourceRegistry registry;

	public MessageDispatcher() {
		// 为空时创建
		if (handler == null)
			instance = handler = new NamedHandler(getClass().getName() + 37, Looper
					.getMainLooper(), this); // mainLooper
	}

	static void reset() {
	}

	public static void unregisterHandler(MessageHandler messageHandler) {
		handlers.remove(messageHandler);
	}

	/**
	 * Even with a time of 0 the message is only queued, and it runs later on the main thread.
	 */
	public static boolean sendEmptyMessageDelayed(int message, long time) {
		Message msg = handler.obtainMessage();
		msg.what = message;
		return handler.sendMessageDelayed(msg, time);
	}

	public static boolean sendMessageDelayed(int message, int arg1, int arg2,
			long time) {
		Message msg = handler.obtainMessage(message, arg1, arg2, null);
		return handler.sendMessageDelayed(msg, time);
	}

	public static boolean sendDelayed(Message message, long time) {
		return handler.sendMessageDelayed(message, time);
	}

	public static boolean send(Message message) {
		return sendDelayed(message, 0L);
	}

	public static boolean sendMessage(int message, int arg1, int arg2,
			Object obj) {
		Message msg = handler.obtainMessage(message, arg1, arg2, obj);
		return handler.sendMessageDelayed(msg, 0L);
	}

	/**
	 * 在可注册的handlers中或者在map中查找消息处理器
	 */
	private MessageHandler findHandler(Message message) {
		if (message == null)
			return null;
		// 遍历handlers
		for (int i = 0; i < handlers.size(); i++) {
			MessageHandler messageHandler = (MessageHandler) handlers.get(i);

			ArrayList messages = messageHandler.messages();

			// contains boxes message.what to an Integer, so a list must hold Integer codes to
			// match. A null list is skipped.
			if (messages != null && messages.contains(message.what))
				return messageHandler;
		}
		// For example, code 7 with no claiming handler is looked up here; if there is no entry,
		// the result is null.
		HandlerEntry entry = (HandlerEntry) this.registry.handlerEntries.get(message.what);
		if (entry != null)
			return this.registry.getHandler(entry);
		return null;
	}

	/**
	 * 接口方法 被handler内部调用
	 */
	@Override
	public final boolean handleMessage(Message message) {
		boolean flag = false;// 如果发送的消息没有处理返回false
		assert message != null;

		// A true return tells the Handler the message was consumed.
		MessageHandler messageHandler = findHandler(message);
		// 不为空将执行消息并标识已经执行 动态注册的消息接受器优先执行
		if (messageHandler != null) {
			messageHandler.handleMessage(message);
			flag = true;
		}
		return flag;
	}

	/**
	 * Uses the same lookup as handleMessage, but runs on the calling thread and returns the
	 * handler's answer. It returns null when no handler claims the code.
	 */
	public final Object handleMessageSync(Message message) {
		Object obj = null;
		assert message != null;
		MessageHandler messageHandler = findHandler(message);
		if (messageHandler != null)
			obj = messageHandler.handleMessageSync(message);
		return obj;
	}

	public final Object sendSyncEmpty(int message) {
		// The message is only a carrier and is never queued, so no Looper is involved.
		Message msg = handler.obtainMessage();
		msg.what = message;
		return handleMessageSync(msg);
	}

	public final Object sendSyncWithObject(int message, Object obj) {
		return sendSyncMessage(message, 0, 0, obj);
	}

	/**
	 * 消息处理器将把消息同步派发给消息注册器执行
	 */
	public final Object sendSyncMessage(int message, int arg1, int arg2,
			Object obj) {
		Message msg = handler.obtainMessage();
		msg.what = message;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		return handleMessageSync(msg);
	}

	// ---- the names the controllers send messages by

	public final Object dispatchEmptySync(int message) {
		// These aliases, and those below, differ only in name from the method they call.
		return sendSyncEmpty(message);
	}

	public final Object sendMessageSync(int message) {
		return sendSyncEmpty(message);
	}

	public final Object querySync(int message) {
		return sendSyncEmpty(message);
	}

	public final Object dispatchSync(Message message) {
		return handleMessageSync(message);
	}

	public final Object sendMessageSync(Message message) {
		return handleMessageSync(message);
	}

	public final Object sendSync(Message message) {
		return handleMessageSync(message);
	}

	/** Runs at once, like sendSyncEmpty: its receivers (1334, 1127, 1128, 1424, 1070) answer in handleMessageSync. */
	public final Object dispatch(int message) {
		return sendSyncEmpty(message);
	}

	/**
	 * Unlike the instance dispatch(int), this one queues the message and returns whether it was
	 * enqueued.
	 */
	public static boolean dispatch(Message message) {
		return send(message);
	}

	public static boolean dispatchMessage(Message message) {
		return send(message);
	}

	/** Runs at once, like sendSyncEmpty: its receivers (1481, 1598) answer in handleMessageSync. */
	public final Object sendEmptyMessage(int message) {
		return sendSyncEmpty(message);
	}

	/**
	 * This overload shares a name with the instance sendEmptyMessage(int), but it queues rather
	 * than runs at once.
	 */
	public static boolean sendEmptyMessage(int message, long time) {
		return sendEmptyMessageDelayed(message, time);
	}

	public static boolean sendEmptyDelayed(int message, long time) {
		return sendEmptyMessageDelayed(message, time);
	}

	/**
	 * Queued with zero delay, not handled at once.
	 */
	public static boolean sendMessage(int message) {
		return sendEmptyMessageDelayed(message, 0L);
	}

	public static boolean sendMessage(int message, long time) {
		return sendEmptyMessageDelayed(message, time);
	}

	public static boolean sendMessage(Message message, long time) {
		return sendDelayed(message, time);
	}

	public static boolean sendMessageDelayed(Message message, long time) {
		return sendDelayed(message, time);
	}

	public static boolean post(int message, long time) {
		return sendEmptyMessageDelayed(message, time);
	}

	public static boolean post(Message message, long time) {
		return sendDelayed(message, time);
	}

	public final Object dispatchObjectSync(int message, Object obj) {
		return sendSyncWithObject(message, obj);
	}
}
