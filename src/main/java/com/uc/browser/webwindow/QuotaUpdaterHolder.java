/*
 * Wraps a WebStorage.QuotaUpdater in a package-visible field that the constructor sets.
 */
package com.uc.browser.webwindow;

import android.webkit.WebStorage;

public final class QuotaUpdaterHolder
{
	WebStorage.QuotaUpdater updater;
	
	public QuotaUpdaterHolder(WebStorage.QuotaUpdater quotaupdater)
    {
        updater = quotaupdater;
    }
}
