/*
 * Holds the outcome of one network diagnosis (a result code, an optional detail text and the time
 * taken in milliseconds) and formats it as readable text.
 */
package com.uc.browser.netdiag;

public final class DiagnoseResult {
	public int errId = -1;
	private StringBuffer detail = null;
	private long useTime;

	private static final String[] errorNames = { "NETWORK_OK",
			"NETWORK_IS_INACTIVE", "MOBILE_NET_OK", "MOBILE_WAP_OK",
			"WIFI_PROXY_OK", "MOBLIE_WAP_PROXY_ERROR",
			"BLOCKED_BY_SECURE_APP", "LIKELY_BLOCKED_BY_SECURE_APP",
			"WEAK_NETWORK", "UNKOWN_ERROR", "WIFI_PROXY_ERROR" };

	public DiagnoseResult(int errId, StringBuffer detail, long useTime) {
		this.errId = errId;
		this.detail = detail;
		this.useTime = useTime;
	}

	@Override
	public final String toString() {
		// -1 is the unset code, so no name lookup happens for it.
		if (errId == -1) {
			return "null";
		} else {
			// errId indexes errorNames, so any code other than -1 must lie between 0 and 10; for
			// example 8 prints "WEAK_NETWORK".
			return "errId:" + errId + "  " + errorNames[errId] + ", "
					+ "Use Time :" + useTime + " ms" + "\nDetail:\n"
					+ (detail != null ? detail.toString() : "null");
		}
	}
}
