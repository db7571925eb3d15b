/*
 * Supplies the stored records as one list in a single call.
 */
package com.uc.browser.launcher.model.appcenter;

import java.util.ArrayList;

public interface AppCenterRecordSource {
	ArrayList readRecords();
}
