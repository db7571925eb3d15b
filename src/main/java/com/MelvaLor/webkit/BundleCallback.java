/*
 * Contract for code that handles a Bundle of data along with the StatisticsCallbackProxy that
 * delivered it.
 */
package com.MelvaLor.webkit;

import android.os.Bundle;

interface BundleCallback {

	void handleBundle(final StatisticsCallbackProxy wrapper, final Bundle data);
}
