/*
 * Lazily created singleton that forwards action calls to one ServiceManagerBridge, converting
 * every string argument to UTF-8 bytes before the native call. Each method takes the action name
 * as its first argument, and no call order between prepare, set and handle is checked here. Every
 * method reports a conversion failure to ErrorReporter and then falls back to false, or to -1 for
 * the int query.
 */
package com.uc.data.service;

import com.MelvaLor.jnibridge.ServiceManagerBridge;
import com.uc.util.assistant.ErrorReporter;

import java.io.UnsupportedEncodingException;

public final class ServiceBridge {

	private static ServiceBridge instance = null;
	
	/**
	 * One bridge object per ServiceBridge, created when the singleton is built and shared by all
	 * calls.
	 */
	private ServiceManagerBridge bridge = new ServiceManagerBridge();

	private ServiceBridge() {
	}

	public static ServiceBridge getInstance() {
		if (instance == null) {
			instance = new ServiceBridge();
		}
		return instance;
	}

	/**
	 * @param actionName
	 *            动作名
	 */
	public boolean prepareAction(String actionName) {
		try {
			return bridge.native_prepareAction(actionName.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			ErrorReporter.report();
		}
		return false;
	}

	public boolean setActionAttribute(String actionName, String attributeName, String attributeValue) {
		try {
			// Unlike the other methods this one catches any Exception, so a null argument, which
			// throws NullPointerException in getBytes, also reports and returns false.
			return bridge.native_setActionAttribute(actionName.getBytes("UTF-8"), attributeName.getBytes("UTF-8"), attributeValue.getBytes("UTF-8"));
		} catch(Exception ex) {
			ErrorReporter.report();
		}
		return false;
	}

	public boolean setActionAttribute(String actionName, String attributeName, int attributeValue) {
		try {
			return bridge.native_setActionAttribute(actionName.getBytes("UTF-8"), attributeName.getBytes("UTF-8"), attributeValue);
		} catch (UnsupportedEncodingException e) {
			ErrorReporter.report();
		}
		return false;
	}

	public boolean handleAction(String actionName, String serviceId) {
		try {
			return bridge.native_handleAction(actionName.getBytes("UTF-8"), serviceId.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			ErrorReporter.report();
		}
		return false;
	}

	public int getServiceIntValue(String callbackData, String arg) {
		try {
			int tmp = bridge.native_getServiceIntValue(callbackData.getBytes("UTF-8"), arg.getBytes("UTF-8"));
			// Any negative native result collapses to -1, the same value used for an encoding
			// failure; for example -5 becomes -1 and 0 stays 0.
			return tmp >= 0 ? tmp : -1;
		} catch (UnsupportedEncodingException e) {
			ErrorReporter.report();
		}
		return -1;
	}
	
}
