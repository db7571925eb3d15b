package com.uc.browser.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.util.SparseArray;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.Button;
import android.widget.TextView;

import com.MelvaLor.model.UrlSafeModel;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.PageListener;
import com.uc.browser.webwindow.WebViewBridge;
import com.uc.browser.webwindow.WebWindowJobsTest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Certificates: the toolbox's page info (a long press on the toolbar's Menu button, Toolbox,
 * Page info: 1247) has the web window host send the page's info (1164), which opens the certificate
 * window of key 15; its details button (1166) opens the details on key 7. A download's details (1165) open the URL window of key 11, whose copy buttons copy their row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class CertificateControllerTest {

    @Test
    public void pageInfoShowsTheCertificatesAndARowShowsItsDetails() {
        AppStart.backToMainWindow();
        // The deferred start phases (1494, up to 10 s after the main window) register the rest of the controllers.
        AppStart.idle(12);
        // A long press on the toolbar's Menu button offers the toolbox; its Page info item (1247).
        WebWindowJobsTest.toolbox(ThemeResources.getString(2401));
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof CertificateListWindow);

        // The details button (id 1) reports the bundled root certificates (1166).
        AppStart.top().findViewById(1).performClick();
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof CertificateDetailWindow);
        // A row per bundled root that the assets hold, in the controller's order; its View button
        // shows that root's details, here one valid until 2029.
        for (String root : new String[] {"CFCA", "GlobalSign", "Entrust.net"}) {
            assertTrue(root, AppStart.find(AppStart.top(), AppStart.withText(root)) != null);
        }
        AppStart.tap(AppStart.top().findViewById(0));
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        TextView text = (TextView) AppStart.find(details.getWindow().getDecorView(),
                view -> view instanceof TextView && ((TextView) view).getText().toString().startsWith("Issued to"));
        assertTrue(text.getText().toString(), text.getText().toString().contains("China Financial Certification Authority"));
        assertTrue(text.getText().toString(), text.getText().toString().trim().endsWith("State:Valid"));
    }

    @Test
    public void urlWindowShowsADownloadsAddressAndCopiesIt() {
        AppStart.startBehindLicence();
        // As DownloadController.showTaskDetail sends it: 0 the name, 4 the address.
        SparseArray<String> detail = new SparseArray<>();
        detail.append(0, "report.pdf");
        detail.append(4, "http://files.example/report.pdf");
        MessageDispatcher.sendMessage(1165, 0, 0, detail);
        AppStart.idle(2);
        assertTrue(String.valueOf(AppStart.top()), AppStart.top() instanceof UrlWindow);

        // The copy buttons in row order: find takes none and collects each.
        List<View> copyButtons = new ArrayList<>();
        AppStart.find(AppStart.top(), v -> v instanceof Button && !copyButtons.add(v));
        assertEquals(2, copyButtons.size());
        copyButtons.get(1).performClick();
        assertEquals("http://files.example/report.pdf", SystemUtil.getClipboardText());
    }

    /** An SSL error of a page in the system web view reaches its listener as the page's certificate state: expired, or else invalid. */
    @Test
    public void sslErrorsReachThePageAsItsCertificateState() {
        final List<String> states = new ArrayList<>();
        WebViewBridge bridge = new WebViewBridge(new PageListener() {
            @Override
            public void onProgressChanged(String url, int safeType) {
                states.add(url + " " + safeType);
            }
        });
        // Each load is cancelled too; a handler left unanswered keeps the page waiting.
        final int[] cancelled = {0};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0]++;
            }
        };
        SslCertificate certificate = new SslCertificate("a.example", "An issuer", "2020-01-01", "2021-01-01");
        bridge.onReceivedSslError(null, handler, new SslError(SslError.SSL_EXPIRED, certificate, "https://old.example/"));
        bridge.onReceivedSslError(null, handler, new SslError(SslError.SSL_UNTRUSTED, certificate, "https://self.example/"));
        assertEquals(Arrays.asList("https://old.example/ " + UrlSafeModel.TYPE_CERTIFICATE_EXPIRES_HOST,
                "https://self.example/ " + UrlSafeModel.TYPE_CERTIFICATE_INVALID_HOST), states);
        assertEquals(2, cancelled[0]);
    }
}
