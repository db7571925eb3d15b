/*
 * Forwards Android handler messages to native callbacks: code 1 passes an InfoMessage's type, name
 * and value, code 2 passes a WebSettingsMessage's fields, and other codes are dropped.
 */
package com.MelvaLor.business;

import android.os.Handler;
import android.os.Message;

import com.MelvaLor.business.jni.CoreBusinessBridge;

public final class CoreBusinessHandler extends Handler 
{
	/**
	 * Starts null, so getInstance returns null until setInstance stores a handler; later calls
	 * replace it.
	 */
	private static CoreBusinessHandler instance = null;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) 
		{
			case 1:
				// The cast assumes any sender of code 1 put an InfoMessage in obj.
				InfoMessage infoMessage = (InfoMessage) msg.obj;
				CoreBusinessBridge.nativeOnInfoChange(infoMessage.type,	infoMessage.name, infoMessage.value);
				break;
			case 2:
				WebSettingsMessage settingsMessage = (WebSettingsMessage) msg.obj;
				CoreBusinessBridge.nativeOnWebSettingsChanged(settingsMessage.type, settingsMessage.name, settingsMessage.intValue, settingsMessage.enabled, settingsMessage.scale, settingsMessage.userAgent);
				break;
			default:
				break;
		}
	}

	public static CoreBusinessHandler getInstance() {
		return instance;
	}

	public static void setInstance(CoreBusinessHandler inst) {
		instance = inst;
	}

}
