/*
 * Static bridge to a native message bus: listeners register under a target name, messages go
 * either to one target or to every listener, and native code delivers each message by calling
 * onNativeNotify with the listener to invoke. Both send paths go through nativeNotify with a mode
 * code, and a null message is never passed on.
 */
package com.MelvaLor.notifyservice;

public class NotifyService {
	private final static String TAG = "NotifyService";
	
	/**
	 * Mode codes passed to nativeNotify: 0 sends to the named target, 1 sends to every listener.
	 */
	private final static int NOTIFY_SPEC_TAEGET = 0;
	private final static int NOTIFY_BROADCAST = 1;
	
	private NotifyMessage mNotifyMsg = null;
	
	/****************************************************************************************
	 *				@Function: registerNotify												*
	 *				@Description:注册监听消息的listener									*
	 *				@Param:		target--目标名称											*
	 *							INotify--消息的回调接口										*
	 ****************************************************************************************/
	public static native void registerNotify(String target, INotify notify);
	
	/****************************************************************************************
	 *				@Function: deregisterNotify												*
	 *				@Description: 注销监听消息的listener									*
	 *				@Param:		INotify--消息的回调接口										*
	 ****************************************************************************************/
	public static native void deregisterNotify(INotify notify);
	
	public static native boolean nativeNotify(String target, int id,
			NotifyMessage msg);
	
	/****************************************************************************************
	 *				@Function: sendNotify													*
	 *				@Description:发送消息给目标对象											*
	 *				@Param:		target--目标名称											*
	 *							notify--发送的消息											*
	 ****************************************************************************************/
	public static boolean sendNotify(String target, NotifyMessage notify) {
		if (notify != null) {
			// The native result is dropped, so true only means a non-null message was handed over.
			nativeNotify(target, NOTIFY_SPEC_TAEGET, notify);
			return true;
		}
		return false;
	}
	
	/****************************************************************************************
	 *				@Function: broadcastMessage												*
	 *				@Description:给所有监听该消息的对象发送通知								*
	 *				@Param:		notify--发送的消息											*
	 ****************************************************************************************/
	public static void broadcastMessage(NotifyMessage notify) {
		if (notify != null) {
			// Broadcast mode does not use a target, so an empty name is passed.
			nativeNotify("" , NOTIFY_BROADCAST, notify);
		}
	}
	
	/**
	 * Native回调接口
	 * @param notify 回调接口
	 * @param msg 消息内容
	 * @return 是否已回调
	 */
	public static boolean onNativeNotify(INotify notify, NotifyMessage msg) {
		// Guards against native code calling with a missing listener or message; the listener's
		// own boolean is not returned, so true means only that it was invoked.
		if (msg != null && notify != null) {
			notify.onNotify(msg);
			return true;
		}
		return false;
	}
}
