/*
 * Singleton facade over a JNI bridge. Each call encodes its string arguments as UTF-8 byte arrays
 * and passes them to the matching native_ method on one shared ServiceManagerBridge. An encoding
 * failure is reported through ErrorReporter instead of thrown, and the getters then apply their
 * fallbacks. Java-side services can also be kept in a map by id, which is guarded by synchronizing
 * on that map.
 */
package com.MelvaLor.service;

import com.MelvaLor.jnibridge.ServiceManagerBridge;
import com.uc.util.assistant.ErrorReporter;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * <code>ServiceManager</code>管理底层相应的服务<br>
 * 提供Java层和底层插件交互平台实现
 * 
 */
public class ServiceManager {

	private static final String TAG = "ServiceManager";
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static ServiceManager mIntance = null;
	/**
	 * One bridge instance handles every native call this manager makes.
	 */
	private ServiceManagerBridge mThisBridge = new ServiceManagerBridge();
	/** The services the app's own modules offer to the native side, by service id. */
	private final HashMap<Integer, Object> mServices = new HashMap<Integer, Object>();
	/**
	 * Every Java platform must support UTF-8, so the UnsupportedEncodingException handlers below
	 * are for form only.
	 */
	private static final String mCharsetName = "UTF-8";

	private ServiceManager() {

	}

	/** The misspelt name kept beside getInstance; callers use getInstance. */
	public static ServiceManager getIntance() {
		return getInstance();
	}

	public static ServiceManager getInstance() {
		if (mIntance == null) {
			mIntance = new ServiceManager();
		}
		return mIntance;
	}

	/** Registers the service under its id; a later registration under the same id replaces it. */
	public void registerService(int serviceId, Object service) {
		synchronized (mServices) {
			mServices.put(serviceId, service);
		}
	}

	/**
	 * Returns the native result, or false when the name could not be encoded.
	 */
	public boolean prepareAction(String service_name) {
		boolean prepared = false;
		try {
			prepared = mThisBridge.native_prepareAction(service_name
					.getBytes(mCharsetName));
		} catch (UnsupportedEncodingException e) {
			ErrorReporter.report();
		}
		return prepared;
	}

	public boolean setActionAtrribute(String service_name, String key,
			String value) {
		boolean success = false;
		try {
			success = mThisBridge.native_setActionAttribute(service_name
					.getBytes(mCharsetName), key.getBytes(mCharsetName), value
					.getBytes(mCharsetName));
		} catch (UnsupportedEncodingException e) {
			ErrorReporter.report();
		}
		return success;
	}

	/**
	 * In this int overload, the value goes to native as a plain int, while the name and key are
	 * sent as UTF-8 bytes.
	 */
	public boolean setActionAtrribute(String service_name, String key, int value) {
		boolean success = false;
		try {
			success = mThisBridge.native_setActionAttribute(service_name
					.getBytes(mCharsetName), key.getBytes(mCharsetName), value);
		} catch (UnsupportedEncodingException e) {
			ErrorReporter.report();
		}
		return success;
	}

	public boolean handleAction(String service_name, String action_args) {

		boolean success = false;
		try {
			success = mThisBridge.native_handleAction(service_name
					.getBytes(mCharsetName), action_args
					.getBytes(mCharsetName));
		} catch (UnsupportedEncodingException e) {
			ErrorReporter.report();
		}
		return success;
	}
	
	/**
	 * An empty result falls back to defaultV, so an empty string can never be returned as a real
	 * value. For example, native bytes of length 0 decode to "" and the method returns defaultV.
	 */
	public String getServiceStringValue(String service_name, String key, String defaultV){
		byte[] bytes = null;
		String v = "";
		try {
			bytes = mThisBridge.native_getServiceStringValue(service_name.getBytes(mCharsetName), key.getBytes(mCharsetName));
			v = new String(bytes, mCharsetName);
		} catch (UnsupportedEncodingException e) {
			ErrorReporter.report();
		}
		
		if( v.length() > 0 )
			return v;
		return defaultV;
	}
	
	/**
	 * Unlike the string getter, this one does not apply the default itself; defaultV is encoded
	 * and passed to the native call. It returns null if encoding fails.
	 */
	public byte[] getServiceBytesValue(String service_name, String key, String defaultV){
		byte[] bytes = null;
		try {
			bytes = mThisBridge.native_getServiceBytesValue(service_name.getBytes(mCharsetName), key.getBytes(mCharsetName), defaultV.getBytes(mCharsetName));
		} catch (UnsupportedEncodingException e) {
			ErrorReporter.report();
		}
		
		return bytes;
	}
	
	/**
	 * Any negative native result is treated as not found and replaced with defaultV. For example,
	 * native -5 returns defaultV, and 0 returns 0.
	 */
	public int getServiceIntValue(String service_name, String key, int defaultV){
		int v = -1; //nothing find
		try {
			v = mThisBridge.native_getServiceIntValue(service_name.getBytes(mCharsetName), key.getBytes(mCharsetName));
		} catch (UnsupportedEncodingException e) {
			ErrorReporter.report();
		}
		
		if( v >=0 )
			return v;
		return defaultV;
	}	
}
