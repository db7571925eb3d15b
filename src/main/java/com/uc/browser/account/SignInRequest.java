/*
 * Builds the request body for account calls, picking the layout from the request type given at
 * construction. Types 0 and 2 (login) and types 50 and 51 (ticket) URL-encode a sorted parameter
 * map, append sn and imei, and pass the bytes through the native encoder. Types 1001 and 1002 add
 * an MD5 sign over their map and send the plain encoded form.
 */
package com.uc.browser.account;

import android.os.Build;

import com.uc.base.BaseRequest;
import com.uc.param.sync.UcParamManager;
import com.uc.util.codec.HexDigestUtil;
import com.uc.util.device.DeviceInfo;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.system.SystemHelper;
import com.uc.util.text.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.TreeMap;

final class SignInRequest extends BaseRequest {
	private int requestType;
	AccountInfo credentials;
	private String thirdPartyToken;
	private String autoBindUc;

	final AccountRequester account;

	public SignInRequest(AccountRequester account, int requestType, AccountInfo accountInfo) {
		this.account = account;
		this.requestType = requestType;
		this.credentials = accountInfo;
	}

	@Override
	public final int getRequestType() {
		return requestType;
	}

	/**
	 * Joins device fields as key:value pairs separated by backticks, URL-encoding each value.
	 * imsi, os, sn and imei are skipped when empty, while machine and app_name are always written.
	 * The string never ends in a backtick because none follows the last pair.
	 */
	private static String buildClientInfo() {
		StringBuilder newPramStr = new StringBuilder();
		String imsi = DeviceInfo.getSubscriberId();
		if (StringUtils2.isNotEmpty(imsi)) {
			newPramStr.append("imsi:").append(URLEncoder.encode(imsi));
			newPramStr.append("`");
		}
		DeviceInfo2.getInstance();
		String osVersion = DeviceInfo2.getOsVersion();
		if (StringUtils2.isNotEmpty(osVersion)) {
			newPramStr.append("os:").append(URLEncoder.encode(osVersion));
			newPramStr.append("`");
		}
		newPramStr.append("machine:").append(URLEncoder.encode(Build.MODEL));
		newPramStr.append("`");
		String app_name = "android 10.1.2.540";
		newPramStr.append("app_name:").append(URLEncoder.encode(app_name));
		newPramStr.append("`");
		String sn = UcParamManager.getInstance().getParam("sn");
		if (StringUtils2.isNotEmpty(sn)) {
			newPramStr.append("sn:").append(URLEncoder.encode(sn));
			newPramStr.append("`");
		}
		String imei = DeviceInfo.getDeviceId2();
		if (StringUtils2.isNotEmpty(imei)) {
			newPramStr.append("imei:").append(URLEncoder.encode(imei));
			newPramStr.append("`");
		}
		newPramStr.append("app_name:").append(URLEncoder.encode(app_name));
		return newPramStr.toString();
	}

	/**
	 * The TreeMap yields pairs in ascending key order, and null values are dropped. The first flag
	 * keeps out a leading ampersand, so {a=1, b=null, c=x y} gives a=1&c=x+y.
	 */
	private static String encodeParams(TreeMap map) {
		StringBuilder params = new StringBuilder();
		boolean first = true;
		for (final Object key : map.keySet()) {
			String value = (String) map.get(key);
			if (value != null) {
				if (!first) {
					params.append("&");
				}
				params.append(key).append("=").append(URLEncoder.encode(value));
				first = false;
			}
		}
		return params.toString();
	}

	/**
	 * The digest input is client_id, a fixed constant and request_id, followed by every non-null
	 * key=value in key order with no separators and with unencoded values. The MD5 hex of that
	 * string is the signature, so it must be computed before sign is put into the map.
	 */
	private static String signParams(TreeMap map) {
		String requestId = (String) map.get("request_id");
		String clientId = (String) map.get("client_id");
		StringBuilder sourceStr = new StringBuilder();
		sourceStr.append(clientId);
		sourceStr.append("YOUR_CLIENT_SECRET");
		sourceStr.append(requestId);
		for (Object key : map.keySet()) {
			String value = (String) map.get(key);
			if (value != null) {
				sourceStr.append(key).append("=").append(value);
			}
		}
		String result = null;
		try {
			result = HexDigestUtil.md5Hex(sourceStr.toString());
		} catch (UnsupportedEncodingException e) {
		}
		return result;
	}

	@Override
	public final byte[] buildBody() {
		TreeMap params;
		byte[] result = null;
		// Optional ticket and captcha entries are added only when non-empty, so the body omits
		// them entirely otherwise.
		if (requestType == 0 || requestType == 2) {
			StringBuilder body = new StringBuilder();
			params = new TreeMap();
			params.put("v", "1.1");
			params.put("client_id", "YOUR_CLIENT_ID");
			params.put("request_id", String.valueOf(System.currentTimeMillis()));
			params.put("format", "pb");
			params.put("login_name", credentials.loginName);
			params.put("password", credentials.password);
			String serviceTicket = credentials.ticket;
			if (StringUtils2.isNotEmpty(serviceTicket)) {
				params.put("service_ticket", serviceTicket);
			}
			String captchaId = credentials.captchaId;
			if (StringUtils2.isNotEmpty(captchaId)) {
				params.put("captcha_id", captchaId);
			}
			String captchaCode = credentials.captchaCode;
			if (StringUtils2.isNotEmpty(captchaCode)) {
				params.put("captcha_code", captchaCode);
			}
			params.put("client_info", buildClientInfo());
			params.put("url_encode", "true");
			body.append(encodeParams(params));
			// sn and imei sit after the sorted pairs rather than in the map, and a missing value
			// is sent as an empty string instead of being dropped.
			body.append("&");
			String sn = UcParamManager.getInstance().getParam("sn");
			body.append("sn=").append(URLEncoder.encode(sn == null ? "" : sn));
			body.append("&");
			String imei = DeviceInfo.getDeviceId2();
			body.append("imei=").append(URLEncoder.encode(imei == null ? "" : imei));
			// "pb" bodies are encoded by the native layer
			result = SystemHelper.getInstance().nativeM9Encode(
					body.toString().getBytes());
		} else if (requestType == 1001) {
			params = new TreeMap();
			params.put("v", "1.1");
			params.put("client_id", "YOUR_CLIENT_ID");
			params.put("format", "json");
			params.put("request_id", String.valueOf(System.currentTimeMillis()));
			params.put("third_party_name", credentials.loginName);
			params.put("third_party_nickname", credentials.nickname);
			params.put("third_party_token", thirdPartyToken);
			params.put("client_info", buildClientInfo());
			params.put("auto_bind_uc", autoBindUc);
			// Entries still null at this point are left out of both the digest and the body.
			params.put("sign", signParams(params));
			result = encodeParams(params).getBytes();
		} else if (requestType == 50 || requestType == 51) {
			StringBuilder body = new StringBuilder();
			params = new TreeMap();
			params.put("v", "1.1");
			params.put("client_id", "YOUR_CLIENT_ID");
			params.put("request_id", String.valueOf(System.currentTimeMillis()));
			params.put("format", "pb");
			String serviceTicket = credentials.ticket;
			if (StringUtils2.isNotEmpty(serviceTicket)) {
				params.put("service_ticket", serviceTicket);
			}
			params.put("url_encode", "true");
			body.append(encodeParams(params));
			body.append("&");
			String sn = UcParamManager.getInstance().getParam("sn");
			body.append("sn=").append(URLEncoder.encode(sn == null ? "" : sn));
			body.append("&");
			String imei = DeviceInfo.getDeviceId2();
			body.append("imei=").append(URLEncoder.encode(imei == null ? "" : imei));
			result = SystemHelper.getInstance().nativeM9Encode(
					body.toString().getBytes());
		} else if (requestType == 1002) {
			params = new TreeMap();
			params.put("v", "1.1");
			params.put("client_id", "YOUR_CLIENT_ID");
			params.put("format", "json");
			params.put("request_id", String.valueOf(System.currentTimeMillis()));
			// service_ticket is added even when null, in which case the encoding and the signature
			// both skip it.
			params.put("service_ticket", credentials.ticket);
			params.put("refresh", "0");
			params.put("sign", signParams(params));
			result = encodeParams(params).getBytes();
		}
		// Stays null for any request type not handled above.
		return result;
	}
}
