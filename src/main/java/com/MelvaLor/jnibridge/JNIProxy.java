/*
 * Singleton bridge through which native code reaches Java-side services and Java drives the native
 * engine's lifecycle. Most public methods answer native queries for device data, clipboard,
 * parameters, cookies, location and voice input, and fall back to fixed defaults when no
 * DeviceInfo2 instance exists. startInit, initDefer and exit forward to matching native methods.
 * initDefer also runs when NotificationCenter delivers NOTIFY_ID_16, which the constructor
 * subscribes to.
 */
package com.MelvaLor.jnibridge;

import android.app.Activity;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.MelvaLor.model.CookieManagerAdpater;
import com.uc.param.BaseDataListener;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyListener;
import com.uc.param.sync.CdParamManager;
import com.uc.param.sync.ParamChangeEvent;
import com.uc.param.sync.UcParamListener;
import com.uc.util.device.DeviceInfo;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.system.SystemUtil;

import java.util.Map;
import java.util.Set;

public class JNIProxy extends JNIProxyListener implements NotifyListener {

	/**
	 * Created lazily by getInstance and never reset in this class.
	 */
	private static JNIProxy mInstance = null;

	private BaseDataListener mBusinessListener = null;

	private final Handler mHandler;

	/**
	 * Subscribes to NOTIFY_ID_16 and creates the business listener before constructing the native
	 * side. Any Throwable is swallowed, including a link error from a missing native library, so
	 * the instance is still returned even if a step failed part way.
	 */
	private JNIProxy() {
		mHandler = new JNIProxyHandler(this, getClass().getName() + "60");

		try {
			NotificationCenter.getInstance().register(this,
					NotificationCenter.NOTIFY_ID_16);
			iniBusinessEventListener();
			nativeConstructor();
		} catch (Throwable e) {

		}

	}

	/**
	 * The first call creates the instance, and later calls return that same object.
	 */
	public static JNIProxy getInstance() {
		if (mInstance == null) {
			mInstance = new JNIProxy();
		}
		return mInstance;
	}

	/**
	 * Creates the listener only once; repeated calls keep the existing one.
	 */
	private void iniBusinessEventListener() {
		if (mBusinessListener == null) {
			mBusinessListener = new BusinessResultCallback(this);
		}
	}

	public BaseDataListener getBusinessEventListener() {
		return mBusinessListener;
	}

	@Override
	protected void finalize() {
		// Runs when the garbage collector finalizes this object, pairing nativeFinalize with the
		// nativeConstructor call made during construction.
		nativeFinalize();
	}

	public void update(String title, String body, String type) {
	}

	public void cancelNotification() {
	}

	public void cancelAppNotificationOnly() {
	}

	public String[] getBookmarks() {
		return null;
	}

	public String importUcwebBookmark(String str) {
		return "";
	}

	public String importBookmark(String str) {
		return "";
	}

	public String queryUCwebBookmark() {
		return "";
	}

	public boolean exportBookmark(String str, String user) {
		return false;
	}

	public void openAlbumWnd() {
	}

	public void sendStatusBarMessage(String title, String content, String type) {
	}

	public void cancelAllMessage() {
	}

	public void openCameraWnd(String photosDir) {
	}

	public boolean getCameraState() {
		return false;
	}

	public void setSysCBStr(String str) {
		SystemUtil.setClipboardString(str);
	}

	public String getSysCBStr() {
		return SystemUtil.getClipboardString();
	}

	public void update(int id, String title, int progress) {

	}

	public void complete(int id, String title) {

	}

	public void cancel(int id) {

	}

	public void cancelAll() {

	}

	public void openManageApplications() {

	}

	public String getStartTime() {
		return "";
	}

	public String getCurrentTime() {
		return "";
	}

	public void adaptCalculateTimeAndMemory(int pip) {

	}

	public String getTimeAndMemory() {
		return "";
	}

	/**
	 * Sends each hardcoded parameter to the listener registered for its name with a LOAD_HARDCODE
	 * event, skipping names that have no listener. It then signals native code that loading
	 * finished. That signal is sent whenever the map exists, even if it is empty, and is never
	 * sent when the map is null. Keys and values must be Strings, or the casts throw
	 * ClassCastException.
	 */
	public void loadHardcodeParam() {
		CdParamManager paramManager = CdParamManager.getInstance();
		String name;
		String value;
		UcParamListener listener;
		if (paramManager.hardcodeParams != null) {
			for (Map.Entry entry : paramManager.hardcodeParams.entrySet()) {
				name = (String) entry.getKey();
				value = (String) entry.getValue();

				listener = paramManager.getListener(name);
				if (listener != null) {
					listener.onUcParamChange(
							ParamChangeEvent.LOAD_HARDCODE, name, value);
				}
			}
			onLoadHardcodeUcParamFinish();
		}
	}

	public void saveUcParam() {
		CdParamManager.getInstance().save();
	}

	public void setUcParam(String name, String value) {
		CdParamManager.getInstance().setParam(name, value);
	}

	public String getUcParam(String name) {
		return CdParamManager.getInstance().getParam(name);
	}

	/**
	 * Each DeviceInfo2-backed getter returns a fixed fallback when no instance exists; here the
	 * fallback is the string true.
	 */
	public String getSpeechInputStatus() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo2.getInstance()
				.speechInputStatus : "true";
	}

	public String getXUCBrowserUserAgent() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo2.getInstance()
				.getUserAgent() : "";
	}

	public String getUserAgent(int type) {
		return DeviceInfo2.getInstance() != null ? DeviceInfo2.getInstance()
				.getUserAgent(type) : "";
	}

	/**
	 * When device info is unavailable this returns the literal string null, not a null reference.
	 * getImsi, getSmsNo and getSimNo do the same, and getAndroidId also returns it for an empty
	 * ID.
	 */
	public String getImei() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo.getDeviceId2()
				: "null";
	}

	public String getImsi() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo
				.getSubscriberId() : "null";
	}

	public String getMacAddress() {
		return DeviceInfo.getMacAddress2();
	}

	public String getAndroidId() {
		String androidId = DeviceInfo.getAndroidId();
		return TextUtils.isEmpty(androidId) ? "null" : androidId;
	}

	public String getSmsNo() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo2.getInstance()
				.getSmsNo() : "null";
	}

	public String getSimNo() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo2.getInstance()
				.getSimSerialNumber2() : "null";
	}

	/**
	 * An empty or null language falls back to zh; getSystemCountry does the same with cn.
	 */
	public String getSystemLanguage() {
		String value = SystemUtil.getLanguage();
		return TextUtils.isEmpty(value) ? "zh" : value;
	}

	/**
	 * The cache is refreshed when it is missing or when the SDK level changes, for example a value
	 * stored at level 28 is queried again after a move to 30. An empty query result is not stored,
	 * so the next call queries again. The result is an empty string when device info is absent.
	 */
	public String getSystemUserAgent() {
		String userAgent = "";
		if (DeviceInfo2.getInstance() != null) {
			DeviceInfo2 dev = DeviceInfo2.getInstance();
			dev.systemUserAgent = PrefsHelper.getString("SystemUserAgent", null);
			// the cached value is only valid for the SDK level it was read on
			if (dev.systemUserAgent == null
					|| PrefsHelper.getInt("SystemUserAgentSDKINT") != Build.VERSION.SDK_INT) {
				dev.systemUserAgent = DeviceInfo2.querySystemUserAgent();
				if (!StringUtils2.isEmpty(dev.systemUserAgent)) {
					PrefsHelper.putString("SystemUserAgent", dev.systemUserAgent);
					PrefsHelper.putInt("SystemUserAgentSDKINT", Build.VERSION.SDK_INT);
				}
			}
			userAgent = dev.systemUserAgent;
		}

		return userAgent;
	}

	public String getSystemCountry() {
		String vaule = SystemUtil.getCountry();
		return TextUtils.isEmpty(vaule) ? "cn" : vaule;
	}

	/**
	 * Reports the network as available when device info is absent.
	 */
	public boolean getNetworkState() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo2.getInstance()
				.hasNetworkType() : true;
	}

	/**
	 * The fallback array holds two null entries; the cell-info fallback below holds three zeros.
	 */
	public String[] getMccAndMnc() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo2.getInstance()
				.getMccMnc() : new String[2];
	}

	public int[] getPhonetypeAndLacAndCid() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo2.getInstance()
				.getCellInfo() : new int[3];
	}

	/**
	 * Returns {flag, latitude, longitude} from the network provider's last known location, with
	 * each coordinate multiplied by 360000 and truncated, so latitude 31.5 becomes 11340000. The
	 * flag is 1 unless both values are 0. The result is {0, 0, 0} when the network provider is
	 * disabled, no location is known, or device info is absent.
	 */
	public int[] getGps(int sType, boolean updated) {
		int[] gps;
		if (DeviceInfo2.getInstance() != null) {
			DeviceInfo2 dev = DeviceInfo2.getInstance();
			gps = new int[] { 0, 0, 0 };
			LocationManager locationManager = (LocationManager) DeviceInfo2.sContext
					.getSystemService("location");
			if (locationManager.isProviderEnabled("network")) {
				// Updates are requested at most once: only when updated is true and no provider
				// has been recorded yet. Storing the provider makes later calls skip the request,
				// and closeGps depends on that same field.
				if (dev.gpsInfo.provider == null && updated) {
					dev.gpsInfo.provider = "network";
					locationManager.requestLocationUpdates(dev.gpsInfo.provider,
							0L, 0.0F, dev.locationListener);
				}
				dev.gpsInfo.location = locationManager
						.getLastKnownLocation("network");
				if (dev.gpsInfo.location != null) {
					int latitude = (int) (dev.gpsInfo.location.getLatitude() * 360000.0);
					int longitude = (int) (dev.gpsInfo.location.getLongitude() * 360000.0);
					if (latitude != 0 || longitude != 0) {
						gps[0] = 1;
					}
					gps[1] = latitude;
					gps[2] = longitude;
				}
			}
		} else {
			gps = new int[] { 0, 0, 0 };
		}
		return gps;
	}

	/**
	 * Does nothing unless getGps recorded a provider. Otherwise it posts message 1 to the
	 * device-info handler five seconds later instead of acting immediately.
	 */
	public void closeGps(int sType) {
		if (DeviceInfo2.getInstance() != null) {
			DeviceInfo2 dev = DeviceInfo2.getInstance();
			if (dev.gpsInfo.provider != null) {
				dev.handler.sendMessageDelayed(dev.handler.obtainMessage(1), 5000L);
			}
		}
	}

	public String[] getWifi() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo2.getInstance()
				.getWifiScanInfo() : new String[] { "null", "null" };
	}

	public boolean hasDefaultBrowser() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo2.getInstance()
				.hasNonAndroidBrowser() : false;
	}

	public boolean isUCDefaultBrowser() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo2.getInstance()
				.isUCDefaultBrowser() : false;
	}

	public void disableUCDefaultBrowser() {
		if (DeviceInfo2.getInstance() != null) {
			DeviceInfo2.getInstance().clearUCDefaultBrowser();
		}
	}

	public String getRomInfo() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo2.getInstance()
				.getOSVersion() : "";
	}

	public String getRomVersionCode() {
		return DeviceInfo2.getInstance() != null ? DeviceInfo2.getInstance()
				.getOSVersionCode() : "";
	}

	public String getModel() {
		return Build.MODEL;
	}

	/**
	 * Attaches the context as the recognizer's activity only if none is set and the context is an
	 * Activity, then starts recognition. Returns false when device info or the recognizer is
	 * missing.
	 */
	public boolean startVoiceRecognition() {
		if (DeviceInfo2.getInstance() != null) {
			DeviceInfo2 dev = DeviceInfo2.getInstance();
			if (dev.speechRecognizer != null) {
				if (dev.speechRecognizer.activity() == null
						&& DeviceInfo2.sContext instanceof Activity) {
					dev.speechRecognizer.setActivity(
							(Activity) DeviceInfo2.sContext);
				}
				return dev.speechRecognizer.startVoiceRecognition();
			}
		}

		return false;
	}

	public void stopVoiceRecognition() {
		if (DeviceInfo2.getInstance() != null) {
			DeviceInfo2 dev = DeviceInfo2.getInstance();
			if (dev.speechRecognizer != null) {
				dev.speechRecognizer.stopVoiceRecognition();
			}
		}
	}

	/**
	 * This getter, getUserSerial and getLauncherClassName do not guard against a missing
	 * DeviceInfo2 instance, so they require one to exist.
	 */
	public String getPackageName() {
		return DeviceInfo2.getInstance().getPackageName();
	}

	/**
	 * At SDK level 16 or lower this returns an empty string without touching device info; a null
	 * serial also becomes empty.
	 */
	public String getUserSerial() {
		String user = "";
		if (Build.VERSION.SDK_INT > 16) {
			user = DeviceInfo2.getInstance().getUserSerial();
			user = user != null ? user : "";
		}
		return user;
	}

	public String getLauncherClassName() {
		String className = DeviceInfo2.getInstance().getLaunchClassName();
		return className;
	}

	public void sendShare(String title, String context, String fileName,
			String type, String weixinTitle, String weixinContent) {

	}

	public void StartShake() {

	}

	public void startInit(boolean fromWidget) {
		nativeStartInit(fromWidget);
	}

	public void initDefer() {
		nativeInitDefer();
	}

	public void exit() {
		nativeExit();
	}

	/**
	 * A null or empty URL returns an empty string without reaching the cookie adapter.
	 */
	public static String getCookie(String str) {
		if (str == null || "".equals(str))
			return "";
		CookieManagerAdpater cmd = CookieManagerAdpater.getInstance();
		return cmd.getCookie(str);
	}

	/**
	 * Ignores calls whose first argument is null or empty or whose second is null; an empty second
	 * argument is still passed on.
	 */
	public static void setCookie(String str1, String str2) {
		if (str1 == null || "".equals(str1) || str2 == null)
			return;
		CookieManagerAdpater cmd = CookieManagerAdpater.getInstance();
		cmd.setCookie(str1, str2);
	}

	public static void loadRuquiredData() {
		nativeLoadRuquiredData();
	}

	public static void notifyResDataChange(String resType, String resName,
			byte[] data) {
		nativeNotifyResDataChange(resType, resName, data);
	}

	private native void nativeConstructor();

	private native void nativeFinalize();

	private native void nativeStartInit(boolean fromWidget);

	private native void nativeInitDefer();

	private native void nativeExit();

	private static native void nativeLoadRuquiredData();

	private static native void nativeNotifyResDataChange(String resType,
			String resName, byte[] data);

	public static native void nativeRunableDoRun(long runnableId);

	final native void nativeUnzipNotify(boolean success, String path,
			String message);

	final native void nativeOpenDownloadWindow(int type);

	final native void nativeSendMessageToUcm();

	final native void nativeImportUcwebBookmark(String result);

	final native void nativeFinishAlbum(int result, int[] selected);

	final native void nativeFinishSelWnd(int result);

	final native void nativeFinishCamera(int result);

	final native void nativeOnReadyForSpeech();

	final native void nativeOnBeginningOfSpeech();

	final native void nativeOnRmsChange(float rmsdB);

	final native void nativeOnEndOfSpeech();

	final native void nativeOnError(int error);

	final native void nativeOnSIRIResult(String[] results);

	public native void nativeHandleAppNotification(String notification);

	private static native void nativeLoadHardcodeUcParam(int version, String moduleName, String moduleContent);

	private static native void nativeOnLoadHardcodeUcParamFinish();

	private static native void nativeSetIsExiting(boolean isExiting);

	private static native void nativeOnUsDataUpdateFinish();

	private static native void nativeOnGetUsDataFailed();

	private static native boolean nativeUpdateUcParam(int engine, String key, String url);

	private static native void nativeOnUpdateUcParamFinish(boolean isSuccessed);

	private static native void nativeOnDispatcherBusinessResult(double apiType, int apiID, String callbackData);

	private static native void nativeStatsRtt(String cacheInfo);

	/**
	 * Only NOTIFY_ID_16, the event the constructor subscribed to, triggers deferred native
	 * initialization. Null events and other types are ignored.
	 */
	@Override
	public void notify(NotifyEvent event) {
		if ((event != null)
				&& (event.type == NotificationCenter.NOTIFY_ID_16))
			initDefer();
	}

	/**
	 * Redeclares the native share entry point inherited from JNIProxyListener.
	 */
	@Override
	public native void nativeucmShare(String[] shareInfo);

	public static void loadHardcodeUcParam(int version, String moduleName,
			String moduleContent) {
		nativeLoadHardcodeUcParam(version, moduleName, moduleContent);
	}

	public static void onLoadHardcodeUcParamFinish() {
		nativeOnLoadHardcodeUcParamFinish();
	}

	/**
	 * Swallows anything the native call throws, such as a link error when the native library is
	 * not loaded, so callers on the exit path never see a failure.
	 */
	public static void setIsExiting(boolean isExiting) {
		try {
			nativeSetIsExiting(isExiting);
		} catch (Error error) {

		} catch (Exception exception) {

		} catch (Throwable throwable) {

		}
	}

	public static void onUsDataUpdateFinish() {
		nativeOnUsDataUpdateFinish();
	}

	public static void onGetUsDataFailed() {
		nativeOnGetUsDataFailed();
	}

	public static boolean updateUcParam(int engine, String key, String url) {
		return nativeUpdateUcParam(engine, key, url);
	}

	public static void onUpdateUcParamFinish(boolean isSuccessed) {
		nativeOnUpdateUcParamFinish(isSuccessed);
	}

	public static void onDispatcherBusinessResult(double apiType, int apiID,
			String callbackData) {
		nativeOnDispatcherBusinessResult(apiType, apiID, callbackData);
	}

	public static void statsRtt(String cacheInfo) {
		nativeStatsRtt(cacheInfo);
	}

}
