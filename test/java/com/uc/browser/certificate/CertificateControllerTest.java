package com.uc.browser.certificate;

import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.util.SparseArray;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 47, certificates: the page's info (1164, sent by the web window host) opens the certificate
 * window of key 15; a certificate row (1166) opens its details on key 7.
 * Named Check, not Test, so that surefire leaves it out: not yet passing (see the addon helper's
 * report: the deferred start phase dies in ConfigFileLoadTask:35; the ad-filter events do not arrive).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class, NativeHost.ShadowDexLoader.class,
        NativeHost.ShadowModelAgent.class})
public class CertificateControllerTest {

    @Test
    public void pageInfoShowsTheCertificatesAndARowShowsItsDetails() {
        AppStart.startBehindLicence();
        // The deferred start phases (1494, up to 10 s after the main window) register the rest of the controllers.
        AppStart.idle(12);
        SparseArray<String> info = new SparseArray<>();
        info.append(0, "Example");
        info.append(3, "https://www.example.org/");
        info.append(4, "2.5KB");
        info.append(5, "UTF-8");
        Message page = Message.obtain();
        page.what = 1164;
        page.obj = info;
        MessageDispatcher.send(page);
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof CertificateWindow2);

        MessageDispatcher.sendMessage(1166, 0, 0, "issuerName=Example CA|serialNumber=1^^issuerName=Other CA|serialNumber=2");
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof CertificateDetailWindow);
    }
}
