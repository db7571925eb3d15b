package com.MelvaLor.Public.Interface;

import android.os.Message;

import com.MelvaLor.Public.Annotation.Reflection;

/**
 * The class for help implement input methods.
 * 
 */
@Reflection
public interface IWebViewIME { 
	/**
	 * Handle the IME message.
	 */
	public boolean handleImeEvent(Message message, java.lang.Object object);

	/**
	 * Hide the Soft keyboard.
	 */
	public void hideSoftKeyboard();

	/**
	 * Select one of the input methods list.
	 */
	public void selectInputMethod();

	/**
	 * Send a input method the [message,obj1,obj2] pair.
	 */
	public void sendInputMessage(int message, int obj1, int obj2, java.lang.Object pojo);
}
