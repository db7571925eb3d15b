/*
 * Gathers device, telephony, Wi-Fi, network and display facts, builds user-agent strings, and
 * opens SMS and email composers, mostly through static helpers that read the static sContext.
 * setContext must run before those helpers; a few return defaults while sContext is null, the rest
 * need it set. A lazily created shared instance holds per-object state: the cached prefix and the
 * user agent used by getDeviceInfo and collectInfo, the speech wrapper, and the location handler,
 * state and listener that share gpsInfo. getUserAgent reads the WebView agent directly on the main
 * thread and otherwise hands off to UserAgentTask, waiting on lock. Static memo flags let
 * isLowEndDevice compute its answer once.
 */
package com.uc.util.device;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationListener;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.Toast;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SpeechRecognizerWrapper;
import com.uc.AppFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.param.sync.CdParamManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.codec.XorProtocol;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemUtil;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

/*
 * Device, user agent and messaging helpers.
 */
public final class DeviceInfo2 {
	
	/**
	 * speechInputStatus becomes "false" and speechRecognizer stays null if the wrapper constructor
	 * throws anything, including Errors. The null check always passes here, since the field starts
	 * null for every new instance.
	 */
	public DeviceInfo2() {
		if (speechRecognizer == null) {
			try {
				speechRecognizer = new SpeechRecognizerWrapper();
			} catch (Throwable e) {
				speechInputStatus = "false";
			}
		}
	}
	
	/**
	 * Lazily created shared instance.
	 */
	private static DeviceInfo2 instance = null;
	/**
	 * Creates the instance on first call; refresh and collectInfo both go through it, so they act
	 * on the same cached prefix that getDeviceInfo reads.
	 */
	public static DeviceInfo2 getInstance(){		
		if (instance == null) {
			instance = new DeviceInfo2();
		}
		return instance;
	}
	
	/**
	 * Stores the context every static helper reads; getMccMnc, getCellInfo, the browser checks and
	 * a few others return a default while it is null, but most helpers call into it directly, so
	 * set it first.
	 */
	public static void setContext(Context ctx) {
		sContext = ctx;
	}	
	
	/**
	 * Monitor shared with UserAgentTask: getUserAgent waits on it, and the task notifies on it
	 * after storing the agent string.
	 */
	final static Object lock = new Object();

	/**
	 * Builds a list of key(value) fields separated by semicolons from the build, settings, screen
	 * size and network type. The ss field is each DeviceInfo size divided by density, truncated to
	 * int, e.g. 1080 with density 3.0 gives 360; pi holds the raw sizes.
	 */
	public final String getDeviceInfo() {
		StringBuilder str = new StringBuilder(300);
		String dv = Build.MODEL;
		String ov = Build.VERSION.RELEASE;
		String pr = SettingModel.getValueByKey("UBISiVersion");
		String bt = SettingModel.getValueByKey("UBISiBtype");
		String pm = SettingModel.getValueByKey("UCProxyMobileNetwork");

		String bv = "0";
		if (SettingModel.isZoomModel()) {
			bv = "1";
		} else {
			bv = "0";
		}
		String nm = SettingModel.getValueByKey("IsNightMode");
		String im = "1";
		// im is inverted: "0" when image mode is on, "1" otherwise.
		if (SettingModel.isImageMode()) {
			im = "0";
		} else {
			im = "1";
		}
		String dn = SettingModel.getValueByKey("UBIDn");
		int sr = SettingModel.convertOrientationDataFromModel();
		int nt = AppInfo.getNetworkType();

		// The prefix holds the model, the UBISiVersion setting and the OS release, and ends with
		// the open ss( field that the code below fills in; it stays cached until refresh sets it
		// back to null.
		if (userAgentPrefix == null) {
			String build = Build.ID;
			if (build != null) {
				build = URLEncoder.encode(build);
			}
			StringBuilder str2 = new StringBuilder(100);
			str2.append("dv(").append(dv).append(");pr(UCBrowser/").append(pr).append(
					");ov(Android ").append(ov).append(");ss(");
			userAgentPrefix = str2.toString();
		}
		str.append(userAgentPrefix)
			.append((int)(DeviceInfo.sizeA / DeviceInfo.density)).append('*').append((int)(DeviceInfo.sizeB / DeviceInfo.density))
			.append(");pi(").append(DeviceInfo.sizeA).append('*').append(DeviceInfo.sizeB)
			.append(");bt(").append(bt).append(");pm(").append(pm)
			.append(");bv(").append(bv).append(");nm(").append(nm)
			.append(");im(").append(im).append(");sr(").append(sr)
			.append(");nt(").append(nt);		
		// The dn and ai fields are added only when the synced param fb_noti_on is exactly "1";
		// otherwise the string ends right after the nt field.
		if ("1".equals(CdParamManager.getInstance().getParam("fb_noti_on"))) {			
			str.append(");dn(").append(dn).append(");ai(").append("YOUR_APP_ID");
		}
		str.append(");");
		return str.toString();
	}



	/**
	 * Creates a throwaway WebView on sContext just to read its default agent string, then destroys
	 * it; getUserAgent calls this directly only on the main thread and otherwise posts it as a
	 * task.
	 */
	static String getWebViewUserAgent() {
        WebView webview = new WebView(sContext);		
        String retUA = webview.getSettings().getUserAgentString();
		webview.destroy();
		return retUA;
	}
	
	/**
	 * Off the main thread, posts UserAgentTask through TaskScheduler and waits up to 1500 ms on
	 * lock for it to fill value[0]. After a timeout or an interrupt it returns whatever value[0]
	 * holds, which is null if the task has not run yet.
	 */
	public static String getUserAgent() {
		if (TaskScheduler.isMainThread()) {
			return getWebViewUserAgent();
		}
		final String[] value = new String[1];
		TaskScheduler.post(2, new UserAgentTask(value));
		try {
			synchronized (lock) {
				// If the task notifies before this wait begins, that notify wakes no one, so the
				// full 1500 ms passes before the stored value is returned.
				lock.wait(1500);
			}
		} catch (InterruptedException ie) {
		}
		return value[0];
	}
	
	public static String getUserAgent(int type) {
		return buildUserAgent(type);
	}

	/** The system WebView's own user agent. */
	public static String getDeviceId() {
		return DeviceInfo.getDeviceId2();
	}

	public static String querySystemUserAgent() {
		return getUserAgent();
	}

	/** The system user agent as last read (JNIProxy keeps it in the prefs). */
	public String systemUserAgent;

	/** The SIM's phone number, or the text "null" when there is none. */
	public final String getSmsNo() {
		String number = null;
		// Any exception, such as a SecurityException when the phone-state permission is missing,
		// leaves number null, so the result becomes the text "null".
		try {
			number = ((TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		} catch (Exception e) {
		}
		return TextUtils.isEmpty(number) ? getNullValue() : number;
	}

	/**
	 *	type == 0 , the default useragent.
	 *  type == 1 , CMCC useragent.
	 **/
	public static String buildUserAgent(int type) {
		// Builds the Android token from the release when it starts with a digit, else "4.3", or
		// "1.0" when it is empty, then adds the language, the model and the URL-encoded Build ID.
		// E.g. release 9, language en-us, model M1 and ID ABC give "9; en-us; M1 Build/ABC", which
		// goes into the fixed WebKit template.
		StringBuffer androidVersion = new StringBuffer();
		String version = Build.VERSION.RELEASE;
		if (version.length() > 0) {
			if (Character.isDigit(version.charAt(0))) {
				androidVersion.append(version);
			} else {
				androidVersion.append("4.3");
			}
		} else {
			androidVersion.append("1.0");
		}
		androidVersion.append("; ");
		androidVersion.append(SettingModel.getUserAgentLanguage());
		String model = Build.MODEL;
		if (model.length() > 0) {
			androidVersion.append("; ");
			androidVersion.append(model);
		}
		String build = Build.ID;
		if (null != build && build.length() > 0) {
			build = URLEncoder.encode(build);
			androidVersion.append(" Build/");
			androidVersion.append(build);
		}
		StringBuffer UCBrowser = new StringBuffer();
		// Any type other than 1 gets the default token, the same as 0.
		switch(type) {
		case 0:
			UCBrowser.append("UCBrowser/");
			break;
		case 1:
			UCBrowser.append("UCBrowser-CMCC/");
			break;
		default:
			UCBrowser.append("UCBrowser/");
		}
		UCBrowser.append(SettingModel.getValueByKey("UBISiVersion"));
		UCBrowser.append(" U3/0.8.0");
		
		return String.format(
				"Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 %s Mobile Safari/534.30",
				androidVersion, UCBrowser);
	}

	public static String getNullValue() {
		return "null";
	}

	/**
	 * A null serial becomes the text "null"; exceptions from the telephony call are not caught
	 * here, unlike in getSmsNo.
	 */
	public static String getSimSerialNumber2() {
		String simSerial = ((TelephonyManager)sContext.getSystemService(Context.TELEPHONY_SERVICE)).
				getSimSerialNumber();
		if (simSerial == null) {
			simSerial = getNullValue();
		}
		return simSerial;
	}

	public static boolean hasNetworkType() {
		TelephonyManager tm = (TelephonyManager) sContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getNetworkType() != TelephonyManager.NETWORK_TYPE_UNKNOWN;
	}

	/**
	 * Finds the user manager service and calls Process.myUserHandle and getSerialNumberForUser by
	 * reflection, returning the serial as decimal text. Returns null when the service or handle is
	 * missing or when any step throws, e.g. when a method does not exist on the running platform.
	 */
	public static String getUserSerial() {
		String usn = null;
		Object um = null, uh = null;
		try {
			um = sContext.getSystemService(Context.USER_SERVICE);
			if (um == null) {
				return usn;
			}
			uh = android.os.Process.class.getMethod("myUserHandle")
					.invoke(android.os.Process.class);
			if (uh == null) {
				return usn;
			}
			usn = String.valueOf(((Long)um.getClass().getMethod("getSerialNumberForUser", 
					uh.getClass()).invoke(um, uh)).longValue());
		} catch (Throwable e) {
		}
		return usn;
	}

	/**
	 * Splits a five-character operator code into three and two characters, e.g. "12345" gives
	 * {"123", "45"}; any other length gives the fixed fallback pair. With no context, or when
	 * telephony throws, the entries stay null.
	 */
	public static String[] getMccMnc() {
		String[] ovMccMnc = new String[2];
		if (sContext == null) {
			return ovMccMnc;
		}
		try {
			TelephonyManager tm = (TelephonyManager) sContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm.getNetworkOperator().length() == 5) {				
				ovMccMnc[0] = tm.getNetworkOperator().substring(0, 3);
				ovMccMnc[1] = tm.getNetworkOperator().substring(3, 5);
			} else {
				ovMccMnc[0] = "460";
				ovMccMnc[1] = "00";
			}
		} catch (Exception e) {
			ErrorReporter.report();
		}
		return ovMccMnc;
	}

	/**
	 * For Cellid
	 */
	public static int[] getCellInfo() {
		int[] ovCellInfo = new int[3];
		if (sContext == null) {
			return ovCellInfo;
		}
		try {
			TelephonyManager tm = (TelephonyManager) sContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			ovCellInfo[0] = tm.getPhoneType();
			CellLocation cell = tm.getCellLocation();
			if (cell != null) {
				if (cell instanceof GsmCellLocation) {
					GsmCellLocation gsmCell = (GsmCellLocation) cell;
					ovCellInfo[1] = gsmCell.getLac();
					ovCellInfo[2] = gsmCell.getCid();
				} else if (cell instanceof CdmaCellLocation) {
					CdmaCellLocation cdmaCell = (CdmaCellLocation) cell;
					ovCellInfo[1] = cdmaCell.getNetworkId();
					ovCellInfo[2] = cdmaCell.getBaseStationId();
				} else {
					ovCellInfo[1] = 0;
					ovCellInfo[2] = 0;
				}
			} else {
				ovCellInfo[1] = 0;
				ovCellInfo[2] = 0;
			}
		} catch (Exception e) {
			ErrorReporter.report();
		}
		return ovCellInfo;
	}

	/**
	 * For Wifiid
	 */
	public static String[] getWifiScanInfo() {
		String[] ovWifiInfo = null;
		WifiManager wifiManager = (WifiManager) sContext
				.getSystemService(Context.WIFI_SERVICE);

		if (wifiManager.isWifiEnabled() && wifiManager.startScan()) {
			List<ScanResult> listScanResult = wifiManager.getScanResults();
			// The do/while(false) exists so that break can jump straight to the return.
			do {
				if (listScanResult == null) {
					ovWifiInfo = new String[2];
					ovWifiInfo[0] = "null";
					ovWifiInfo[1] = "null";
					break;
				}

				if (listScanResult.size() > 0) {
					ovWifiInfo = new String[listScanResult.size() * 2];
				} else {
					ovWifiInfo = new String[2];
					ovWifiInfo[0] = "null";
					ovWifiInfo[1] = "null";
					break;
				}

				for (int i = 0; i < listScanResult.size(); i++) {
					String macAddress = listScanResult.get(i).BSSID;

					String temp = "";
					for (int j = 0; j < macAddress.length(); j++) {
						if ((macAddress.charAt(j) >= '0' && macAddress.charAt(j) <= '9')
								|| (macAddress.charAt(j) >= 'a' && macAddress
										.charAt(j) <= 'z')
								|| (macAddress.charAt(j) >= 'A' && macAddress
										.charAt(j) <= 'Z')) {
							temp += macAddress.charAt(j);
						}
					}

					ovWifiInfo[i * 2] = temp;
					ovWifiInfo[i * 2 + 1] = String.valueOf(listScanResult
							.get(i).level);
				}
			} while (false);
		} else {
			ovWifiInfo = new String[2];
			ovWifiInfo[0] = "null";
			ovWifiInfo[1] = "null";
		}
		return ovWifiInfo;
	}

	public static Context sContext = null;

	/**
	 * Cleans each number separated by ; with filterDigits and joins them again, then builds an
	 * ACTION_SENDTO smsto: intent with the body (empty if null); when bCallMaster is true the
	 * numbers are left out of the URI. An ad URL is read from an encrypted file under the app's
	 * data dir. When it is not blank and a specific third-party package is installed, the intent
	 * goes to that package; otherwise, if AppFlags.smsChooserPending is set, a chooser dialog
	 * opens; in all other cases the intent starts as built.
	 */
	public final void sendSms(String strNumber, boolean bCallMaster,
			String strBody) {
		String senderName = null;
		String callMasterAdURL = null;
		Intent msgSender = null;
		PackageManager pm = sContext.getPackageManager();
		String[] strArrayNumber = null;
		if (strNumber.length() > 0) {
			strArrayNumber = strNumber.split(";");
		}

		if (strArrayNumber != null) {
			String numberParam = "";
			for (int i = 0; i < strArrayNumber.length; i++) {
				strArrayNumber[i] = DeviceInfo2.filterDigits(strArrayNumber[i]);
				numberParam += strArrayNumber[i]
						+ ((strArrayNumber.length - 1 == i) ? "" : ";");
			}
			strNumber = numberParam;
		}

		Uri uri = null;
		if (bCallMaster == true) {
			uri = Uri.parse("smsto:");
		} else {
			uri = Uri.parse("smsto:" + strNumber);
		}
		msgSender = new Intent(Intent.ACTION_SENDTO, uri);

		if (null == strBody) {
			strBody = "";
		}

		msgSender.putExtra("sms_body", strBody);

		boolean beCmTrafficAdURLFound = false;
		String adFilePath = sContext.getApplicationInfo().dataDir
				+ "/UCMobile/userdata/CallMasterAdUrl";
		String smsAdUrl = null;
		smsAdUrl = XorProtocol.readDecryptedFile(adFilePath);
		if (smsAdUrl != null && smsAdUrl.trim().length() > 0) {
			new StringBuilder("CallMasterAdUrl [").append(smsAdUrl).append(
					"] ...");
			beCmTrafficAdURLFound = true;
		}

		callMasterAdURL = null == smsAdUrl ? null : new String(smsAdUrl);

		if (SystemUtil.isPackageInstalled("com.blovestorm") == true
				&& beCmTrafficAdURLFound == true) {
			// Looks for that package among the activities that match the intent; if found, the
			// component is pinned and a failed launch shows a themed toast, otherwise the intent
			// starts normally and failures are ignored.
			senderName = null;
			// 调用黑金刚的短信api来发送
			List<ResolveInfo> resUri = null;
			resUri = pm.queryIntentActivities(msgSender,
					PackageManager.MATCH_DEFAULT_ONLY);

			for (ResolveInfo info : resUri) {
				if (info.activityInfo.packageName.equals("com.blovestorm")) {
					senderName = info.activityInfo.name;
					new StringBuilder("call [").append(senderName).append(
							"] to send sms!");
					break;
				}
			}

			if (senderName != null) {
				msgSender.setComponent(new ComponentName("com.blovestorm",
						senderName));
				try {
					sContext.startActivity(msgSender);
				} catch (Exception e) {
					// 无法发送短信
					Toast.makeText(
							sContext,
							ThemeManager.getInstance().getThemeResources().getString(686),
							Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				try {
					sContext.startActivity(msgSender);
				} catch (Exception e) {
				}
			}
		} else if (AppFlags.smsChooserPending && beCmTrafficAdURLFound == true) {
			// Cleared before the dialog is shown, so one pending request produces one chooser.
			AppFlags.smsChooserPending = false;
			LayoutInflater inflater = (LayoutInflater) sContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			List<ResolveInfo> list = pm.queryIntentActivities(msgSender,
					PackageManager.MATCH_DEFAULT_ONLY);

			// A blank ResolveInfo at index 0 stands for the ad entry: ResolverAdapter shows only a
			// fixed icon for it and ResolverClickListener opens the ad URL when it is picked, so
			// the real handlers start at index 1.
			ResolveInfo info = new ResolveInfo();
			list.add(0, info);

			AlertDialog.Builder builder = new AlertDialog.Builder(sContext);
			builder.setAdapter(new ResolverAdapter(this, list, inflater, pm),
					new ResolverClickListener(this, callMasterAdURL, list,
							msgSender));
			AlertDialog dlg = builder.create();
			dlg.show();
		} else {
			try {
				sContext.startActivity(msgSender);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Keeps every digit, and a + only as the first character, e.g. "+1 (555) 010-99" gives
	 * "+155501099" and "1+2" gives "12".
	 */
	private static String filterDigits(String strNumber) {
		char[] charArray = strNumber.toCharArray();
		String newNumber = "";
		for (int i = 0; i < charArray.length; i++) {
			String strOneChar = charArray[i] + "";
			if ((0 != i) || !strOneChar.matches("[+\\d]{1}")) {
			} else {
				newNumber += strOneChar;
				continue;
			}
			if (strOneChar.matches("[\\d]{1}")) {
				newNumber += strOneChar;
			}
		}

		return newNumber;
	}

	/**
	 * Resolves a VIEW intent for a fixed http URL and returns false only when the resolved
	 * activity belongs to the package "android", where the platform's chooser lives when no
	 * default is set. True with no context, no match or an error.
	 */
	public static boolean isNonAndroidBrowser() {
		if (sContext == null) {
			return true;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://wap.portal.example"));
		try {
			PackageManager pm = sContext.getPackageManager();
			ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if (resolveInfo != null && resolveInfo.activityInfo != null &&
					"android".equalsIgnoreCase(resolveInfo.activityInfo.packageName)) {
				return false;
			}
		} catch (Exception e) {
		}
		return true;
	}
	
	/**
	 * True only when the default handler's package equals this app's package, compared ignoring
	 * case; the query uses sContext, while the app package comes from AppContext.context.
	 */
	public static boolean isUcBrowserDefault() {
		boolean isDefault = false;
		if (sContext == null) {
			return isDefault;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://wap.portal.example"));
		try {
			PackageManager pm = sContext.getPackageManager();
			ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if (resolveInfo != null && resolveInfo.activityInfo != null) {
				String packagename = resolveInfo.activityInfo.packageName;
				if (AppContext.context.getPackageName().equalsIgnoreCase(packagename)) {
					isDefault = true;
				}
			}
		} catch (Exception e) {
		}
		return isDefault;
	}
	
	/**
	 * Drops the preferred-activity choices held by this app's package, so it stops being a default
	 * handler; errors are ignored.
	 */
	public static void clearDefaultBrowser() {
		if (sContext == null) {
			return;
		}
		try {
			PackageManager pm = sContext.getPackageManager();
			pm.clearPackagePreferredActivities(AppContext.context.getPackageName());
		} catch (Exception e) {
		}
		return ;
	}

	/**
	 * Splits address, cc and bcc on ; into the EMAIL, CC and BCC extras, leaving out any whose
	 * string is empty, so those three must not be null. Subject and body are added only when they
	 * are not null. One of two fixed toasts appears when no mail app takes the intent or the
	 * launch fails in another way.
	 */
	public static void sendEmail(String address, String cc, String bcc, String subject,
			String body) {
		Uri uri = null;
		Intent intent = null;
		String to[] = null;
		String cc2[] = null;
		String bcc2[] = null;
		uri = Uri.parse("mailto:");
		intent = new Intent(Intent.ACTION_SENDTO, uri);
		if (address.length() > 0) {
			to = address.split(";");
		}
		
		if (cc.length() > 0) {
			cc2 = cc.split(";");
		}		
		if (bcc.length() > 0) {
			bcc2 = bcc.split(";");
		}
		
		if (to != null) {
			intent.putExtra(Intent.EXTRA_EMAIL, to);
		}
		
		if (cc2 != null) {
			intent.putExtra(Intent.EXTRA_CC, cc2);
		}
		
		if (bcc2 != null) {
			intent.putExtra(Intent.EXTRA_BCC, bcc2);
		}
		
		if (subject != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		
		if (body != null) {
			intent.putExtra(Intent.EXTRA_TEXT, body);
		}

		try {
			sContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(sContext, "终端不支持此应用类型无法发送邮件", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(sContext, "终端不支持此应用类型", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Set to "false" by the constructor when the speech wrapper cannot be created, otherwise stays
	 * "true".
	 */
	public String speechInputStatus = "true";
	public SpeechRecognizerWrapper speechRecognizer = null;	
	
	private static final String strAndroid2_2 = "2.2";

	/**
	 * Reads the first character of the trimmed release as a number; for 4 and above, unless
	 * SystemUtil asks for the real value, reports "2.2.2", e.g. release 4.4 gives "2.2.2".
	 */
	public static String getOsVersion() {
		String version = Build.VERSION.RELEASE;
		if (null != version && version.length() > 0) {
			int iVer = Character.getNumericValue(version.trim().charAt(0));
			if (iVer >= 4 && !SystemUtil.shouldReportRealOsVersion()) {
				version = strAndroid2_2 + ".2";
			}
		}
		return version;
	}
	
	public final boolean hasNonAndroidBrowser() {
		return isNonAndroidBrowser();
	}

	public final boolean isUCDefaultBrowser() {
		return isUcBrowserDefault();
	}

	public final void clearUCDefaultBrowser() {
		clearDefaultBrowser();
	}

	public final String getOSVersion() {
		return getOsVersion();
	}

	public final String getOSVersionCode() {
		return getSdkVersion();
	}

	/** Builds the device info again, so changed settings show in it. */
	public static void refresh() {
		// Only clears the cached prefix; the next getDeviceInfo call rebuilds it from the current
		// model, setting and release.
		getInstance().userAgentPrefix = null;
	}

	/** Builds the device info string afresh and keeps it as the instance's user agent. */
	public static void collectInfo() {
		refresh();
		getInstance().userAgent = getInstance().getDeviceInfo();
	}

	/** Reads the display's size into DeviceInfo. */
	public static void updateScreenInfo() {
		if (sContext == null) {
			return;
		}
		android.util.DisplayMetrics dm = sContext.getResources().getDisplayMetrics();
		DeviceInfo.displayWidth = dm.widthPixels;
		DeviceInfo.displayHeight = dm.heightPixels;
		DeviceInfo.density = dm.density;
	}

	/** The uptime of the user's last key or touch that the window acted on. */
	public static long lastUserActionTime;

	/**
	 * uptimeMillis stops during deep sleep, so compare this value only with other uptime readings.
	 */
	public static void markUserActive() {
		lastUserActionTime = android.os.SystemClock.uptimeMillis();
	}

	/**
	 * Whether a Back key-up acts only after one counted key-down: before Android 2.0 a key-up could
	 * arrive without its down. Since 2.0 a window gets both, so Back acts on every press.
	 */
	public static boolean isBackKeyCounted() {
		return Build.VERSION.SDK_INT < 5;
	}

	/**
	 * From API 14 on, unless SystemUtil asks for the real value, reports "8": SDK 28 gives "8",
	 * while SDK 10 gives "10".
	 */
	public static String getSdkVersion() {
		String version = String.valueOf(Build.VERSION.SDK_INT);
		if (Build.VERSION.SDK_INT >= 14 && !SystemUtil.shouldReportRealOsVersion()) {
			version = "8";
		}
		return version;
	}

	/** @return never return null. */
	public static String getPackageName() {
		if (sContext != null) {
			return sContext.getPackageName();
		}
		return "";
	}

	/**
	 * Returns the class of this package's launch activity, or "" when there is no context, no
	 * package manager or no launch intent.
	 */
	public static String getLaunchClassName() {
		if (sContext != null) {
			PackageManager pm = sContext.getPackageManager();
			if (pm != null) {
				Intent intent = pm.getLaunchIntentForPackage(sContext
						.getPackageName());
				if (intent != null ) {
					String calssName = intent.getComponent().getClassName();
					return calssName;
				}
			}
		}
		return "";
	}

	/**
	 * Set by collectInfo to a fresh getDeviceInfo string.
	 */
	public String userAgent;

	/**
	 * Head of the getDeviceInfo string; null means it is rebuilt on the next call.
	 */
	private String userAgentPrefix = null;

	/**
	 * These location objects share this instance. The listener and the handler both test and clear
	 * gpsInfo.provider.
	 */
	public LocationHandler handler = new LocationHandler(this);
	public LocationState gpsInfo = new LocationState(this);
	public final LocationListener locationListener = new LocationUpdateListener(
			this);
	
	/**
	 * Compared for exact equality with Build.MODEL; a match makes isLowEndDevice return true at
	 * once.
	 */
	private static final String[] matchModels = {
		"M040",
		"M045",
	};

	/**
	 * isLowEndDevice tests whether an entry contains Build.MODEL, so a model of "MI 2" matches the
	 * first entry; a match makes a large screen count as not low end.
	 */
	private static final String[] lowEndModels = {
			"MI 2",
			"MI 2S",
			"MI 2SC",
			"LT26",
			"U9500",
			"U9508",
			"T9510",
		};
		
	/**
	 * Memo flags for isLowEndDevice; resultCached stops any recomputation, even when the cached
	 * answer is false.
	 */
	private static boolean resultCached = false;
	private static boolean lowEnd = false;
	private static boolean sizeChecked = false;
	private static boolean modelChecked = false;
	private static boolean modelInList = false;
	private static boolean modelMatched = false;
	
	// Computed once; later calls return the cached result.
	public static boolean isLowEndDevice() {
		// Decides in order: exact model match gives true; getMinSize of 1000 or more gives true;
		// under 4.58 inches or getMinSize of 700 or less gives false; otherwise true unless the
		// model is in lowEndModels. E.g. getMinSize 720 on a 5-inch screen with an unlisted model
		// gives true.
		if (resultCached) {
			return lowEnd;
		}
		do {
			if (!modelChecked) {
				modelChecked = true;
				String model = Build.MODEL;				
				if (null != model && model.length() > 0) {
					for (String match : matchModels) {
						if (null != match && match.equals(model)) {
							modelMatched = true;
							break;
						}
					}
				}
			}

			if (modelMatched) {
				lowEnd = true;
				break;
			}
			
			if (DeviceInfo.getMinSize() >= 1000) {
				lowEnd = true;
				break;
			}
			
			if (DeviceInfo.getScreenInches() < 4.58 || DeviceInfo.getMinSize() <= 700) {
				break;
			}
			
			do {
				if (!sizeChecked) {
					sizeChecked = true;
					String model = Build.MODEL;
					// An empty model ends the check with modelInList still false, so the device
					// counts as low end.
					if (null == model || model.length() <= 0) {
						break;
					}
					
					for (String m : lowEndModels) {
						if (m == null) {
							continue;
						}

						if (m.contains(model)) {
							modelInList = true;
							break;
						}
					}
				}
			} while (false);
			
			if (!modelInList) {
				lowEnd = true;
				break;
			}
		} while(false);
		
	 	resultCached = true;
	 	
		return lowEnd;
	}
	
	/**
	 * The order of the arguments does not matter: 540 by 960 and 960 by 540 both pass, while 480
	 * by 800 fails.
	 */
	public static boolean isLargeScreen(int min, int max) {
		boolean result = false;
		if (Math.max(min, max) >= 960 && Math.min(min, max) >= 540) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Looser bounds than isLargeScreen: 480 by 800 passes either way, while 320 by 480 fails.
	 */
	public static boolean isTabletSize(int min, int max) {
		boolean result = false;
		if (Math.max(min, max) >= 800 && Math.min(min, max) >= 480) {
			result = true;
		}
		return result;
	}

	public static boolean isSdkAtLeast(int level) {
		if (Build.VERSION.SDK_INT >= level) {
			return true;
		}
		return false;
	}

	public static boolean isSamsung() {
		return Build.MANUFACTURER.equalsIgnoreCase("samsung");
	}
	
	public static boolean isUnsupported() {
		return false;
	}
	
	/**
	 * Returns the first IPv4 address that is not loopback, in the order the interfaces are listed,
	 * or null when there is none or a SocketException occurs; IPv6 addresses are skipped.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			ErrorReporter.report();
		}
		return null;
	}

}
