package com.MelvaLor.webkit;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Message;
import android.widget.TextView;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.UrlLoadParams;
import com.uc.widget.dialog.AbstractDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * What a page asks of the browser (script dialogs, location, device motion). A script dialog: the core asks the page's callback handler for a confirm (113, as it does for a
 * page's confirm() and for a form posted through a redirect); the browser shows its own dialog, and its
 * yes button hands the answer back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class PageRequestJobTest {

    private WebView page;

    /** The start (once a JVM), then a page loaded in the current window. */
    @Before
    public void loadAPage() {
        AppStart.startBehindLicence();
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/form.html";
        MessageDispatcher.sendMessage(1153, 0, 0, request);
        AppStart.idle(2);
        page = (WebView) WebWindowHost.getCurrentWebWindow().getWebView();
    }

    @Test
    public void scriptConfirmShowsTheBrowsersDialogWhoseYesReachesThePage() {
        CallbackHandler handler = page.getCallbackHandler();
        JsResultHandler result = new JsResultHandler(handler, false);
        Message confirm = handler.obtainMessage(113, result);
        confirm.getData().putString("message", "Leave this page?");
        confirm.getData().putString("url", page.getUrl());
        confirm.sendToTarget();
        AppStart.idle(1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AbstractDialog && dialog.isShowing());
        dialog.findViewById(AbstractDialog.closeButtonId).performClick();
        AppStart.idle(1);
        assertTrue(result.isConfirmed());
    }

    /** A page asks for the device's location: the core's request (WebViewCore) shows the browser's prompt naming the page. */
    @Test
    public void locationRequestShowsThePromptNamingThePage() {
        page.getWebViewCore().geolocationPermissionsShowPrompt("http://127.0.0.1:9");
        AppStart.idle(1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppStart.find(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains("http://127.0.0.1:9")) != null);
    }

    /** A page listens to the device's motion: the core starts the view's motion service, which listens to the accelerometer. */
    @Test
    public void motionRequestListensToTheAccelerometer() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Shadows.shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        DeviceMotionService motion = page.getWebViewCore().getDeviceMotionService();
        motion.start();

        assertTrue(Shadows.shadowOf(sensors).hasListener(motion));
    }
}
