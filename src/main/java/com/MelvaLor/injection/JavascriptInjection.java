/*
 * Fetches injection scripts for a URL and view from native code and records how long the native
 * call took. getInjectionScripts forwards to getJavascript, which times the call, files one
 * latency stat per non-empty result, and reports exceptions instead of throwing them.
 */
package com.MelvaLor.injection;

import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;

public class JavascriptInjection {
	
	public native static String[] nativeGetJavascript(String url, int view);
	
	public static String[] getInjectionScripts(String url, int view) {
		return getJavascript(url, view);
	}

	public static String[] getJavascript(String url, int view){
		String[] ret = null;
		try {
			long startTime = System.currentTimeMillis();
			ret = nativeGetJavascript(url, view);
			long endTime = System.currentTimeMillis();
			long delay = endTime - startTime;
			
			// Empty or null results record nothing. Buckets are under 100 ms, 100 to 999 ms, and
			// 1000 ms or more, so a 250 ms call records h_291.
			if(ret != null && ret.length != 0) {
				if(delay < 100) {
					StatsModel.addCustomStats("h_290");
				} else if(100 <= delay && delay < 1000) {
					StatsModel.addCustomStats("h_291");
				} else {
					StatsModel.addCustomStats("h_292");
				}
			}

		} catch (Exception e) {
			ErrorReporter.onException();
		}
		// Null when the native call threw or itself returned null.
		return ret;
	}

}
