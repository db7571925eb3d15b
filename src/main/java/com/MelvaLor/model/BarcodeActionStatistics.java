/*
 * Records a scan-button statistic only when the scan button is tapped right after a toolbar home
 * click or a new-window creation, with exactly one touch release in between. The two entry events
 * reset the release counter and set mutually exclusive flags. checkTouchEvent counts releases, and
 * onClickScanBarcodeButton reads the count and flags to pick the statistic code.
 */
package com.MelvaLor.model;

import android.view.MotionEvent;

import com.uc.util.assistant.ErrorReporter;

public class BarcodeActionStatistics {

	private static final String TAG = "BarcodeActionStatistics";
	private static final boolean DEBUG = false;
	
	private static boolean sHasClickHomeButtonInToolBar = false;
	private static boolean sHasCreateNewWindow = false;
	
	private static int sActionUpCount = 0;
	
	public static void onClickHomeButtonInToolBar() {
		resetActionUpCount();
		sHasClickHomeButtonInToolBar = true;
		sHasCreateNewWindow = false;
	}
	
	public static void onCreateNewWindow() {
		resetActionUpCount();
		sHasCreateNewWindow = true;
		sHasClickHomeButtonInToolBar = false;
	}
	
	private static void stat(String id_code) {
		if (id_code != null) {
			try {
				// Any failure while recording is caught and reported, so a statistics error does
				// not reach the caller.
				StatsModel.addCustomStats(id_code);
			} catch (Throwable e) {
		        ErrorReporter.report();
			}
		}
	}
	
	public static void checkTouchEvent(MotionEvent event) {
		if (event == null) {
			return;
		}
		// Only ACTION_UP counts; down and move events are ignored.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			addActionUpCount();
		}
	}
	
	private static void addActionUpCount() {
		sActionUpCount += 1;
		// Capped at 2 because the scan check only needs to tell one release from more than one.
		if (sActionUpCount > 2) {
			sActionUpCount = 2;
		}
	}
	
	public static void resetActionUpCount() {
		sActionUpCount = 0;
	}
	
	public static void onClickScanBarcodeButton() {
		// Example: a home click resets the count to 0, one tap release makes it 1, then a scan tap
		// records "erwm_03"; a second release before the scan sets it to 2 and nothing is
		// recorded. With neither flag set, nothing is recorded either.
		if (sActionUpCount == 1) {
			if (sHasClickHomeButtonInToolBar) {
				stat("erwm_03");
			} else if (sHasCreateNewWindow) {
				stat("erwm_04");
			}
		}
	}
}
