/*
 * Runs two network probes, DNS resolution and an HTTP GET, that report failure through a return
 * value and append a shortened stack trace to the caller's buffer instead of throwing.
 */
package com.uc.browser.netdiag;

import com.uc.util.assistant.ErrorReporter;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public final class NetworkChecker {

	/**
	 * host must be a full URL, because only its host part is resolved; the result is the resolved
	 * IP text, or null after an error is appended.
	 */
	public static String resolveHost(String host, StringBuffer resultBuffer) {
		String ip = null;
		try {
			URL url = new URL(host);
			InetAddress address = InetAddress.getByName(url.getHost());
			ip = address.getHostAddress();
		} catch (Exception ex) {
			ErrorReporter.report();
			resultBuffer.append(formatError(ex));
		}

		return ip;
	}

	/**
	 * Returns 0 once the response stream opens and one read finishes without an exception, even if
	 * that read hits end of stream, and -1 otherwise; proxyAddress must not be null.
	 */
	public static int probeHttp(String host, ProxyAddress proxyAddress,
			StringBuffer resultBuffer) {
		int ret = -1;
		HttpURLConnection urlConnection = null;

		try {
			URL url = new URL(host);
			// A null or empty proxy host means a direct connection; otherwise an HTTP proxy at
			// host:port is used.
			if (proxyAddress.host != null && !proxyAddress.host.equals("")) {
				Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
						proxyAddress.host, proxyAddress.port));
				urlConnection = (HttpURLConnection) url.openConnection(proxy);
			} else {
				urlConnection = (HttpURLConnection) url.openConnection();
			}

			// Allows at most 10 s to connect and 15 s for each read before the probe fails.
			urlConnection.setConnectTimeout(10000);
			urlConnection.setRequestMethod("GET");
			urlConnection.setReadTimeout(15000);
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.addRequestProperty("Content-type",
					"application/x-www-form-urlencoded;charset=utf-8");
			urlConnection.connect();

			OutputStream outStrm = urlConnection.getOutputStream();
			outStrm.flush();

			InputStream inStrm = urlConnection.getInputStream();
			inStrm.read();
			inStrm.close();
			ret = 0;
		} catch (Exception e) {
			ErrorReporter.report();
			resultBuffer.append(formatError(e));
			ret = -1;
		} finally {
			// Disconnecting in finally releases the connection on both the success and the failure
			// path.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		return ret;
	}

	/**
	 * Caps the trace at 256 characters: a 300-character trace becomes its first 256 characters
	 * plus "...", while a 100-character one comes back unchanged.
	 */
	private static String formatError(Exception ex) {
		int maxerrmsgLen = 256;
		String errMsg = Log.getStackTraceString(ex);
		int len = maxerrmsgLen > errMsg.length() ? errMsg.length()
				: maxerrmsgLen;
		boolean truncated = len != errMsg.length();
		errMsg = errMsg.substring(0, len);
		if (truncated) {
			errMsg = errMsg + "...";
		}

		return errMsg;
	}
}
