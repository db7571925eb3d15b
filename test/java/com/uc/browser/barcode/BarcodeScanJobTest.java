package com.uc.browser.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.UrlLoadParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 27: ext:barcode typed in the address bar starts the app's own scanner; the address it reads is loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class BarcodeScanJobTest {
    @Test
    public void barcodeCommandStartsTheScannerWhoseAddressIsLoaded() {
        assertTrue(AppStart.startBehindLicence() instanceof WebWindow);
        UrlLoadParams typed = new UrlLoadParams();
        typed.url = "ext:barcode";
        MessageDispatcher.sendMessage(1153, 0, 0, typed);
        AppStart.idle(3);
        Activity activity = (Activity) com.MelvaLor.app.AppContext.context;
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertNotNull(scan);
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        assertEquals(CaptureActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(scan, 0).activityInfo.name);

        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barcode_result_type", 2)
                .putExtra("barcode_result_string_uri", "http://127.0.0.1:9/scanned.html"));
        AppStart.idle(3);
        assertEquals("http://127.0.0.1:9/scanned.html",
                BrowserController.getInstance().shellWindow.getCurrentWebWindow().getCurrentSummary());
    }
}
