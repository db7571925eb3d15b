package com.uc.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.DownloadJobTest;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.widget.titlebar.AddressBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The Alipay install that ext:install_alipay starts, and the installer's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class AlipayPackageUtilTest {

    /** ext:install_alipay typed into the address box starts the installer service, which queues the wallet's download. */
    @Test
    public void installAlipayTypedInTheAddressBoxQueuesTheWalletsDownload() {
        AppStart.startBehindLicence();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadJobTest.bindDownloadService();
        Application app = RuntimeEnvironment.getApplication();
        AddressBarView bar = WebWindowHost.getCurrentWebWindow().titleBar.getAddressBar();
        Rect part = ReflectionHelpers.getField(bar, "inputRect");
        AppStart.touch(bar, part.exactCenterX(), part.exactCenterY(), 50);
        EditText field = (EditText) AppStart.find(AppStart.top(), view -> view instanceof EditText);
        field.setText("ext:install_alipay");
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        AppStart.idle(3);

        Intent install = shadowOf(app).getNextStartedService();
        while (!AlipayInstallService.class.getName().equals(install.getComponent().getClassName())) {
            install = shadowOf(app).getNextStartedService();
        }
        String url = AlipayDownloadWatcher.getInstallUrl();
        assertEquals(url, install.getStringExtra("URL"));
        Robolectric.buildService(AlipayInstallService.class, install).create().startCommand(0, 1);
        assertTrue(AppStart.waitFor(() -> DownloadTaskManager.getService().getActiveTasks().stream()
                .anyMatch(task -> url.equals(((DownloadTaskData) task).getString("download_taskuri")))));
    }

    @Test
    public void versionsCompareByNumberAndLength() {
        assertEquals(0, AlipayPackageUtil.compareVersions("8.3.0", "8.3.0"));
        assertEquals(-1, AlipayPackageUtil.compareVersions("8.3.0", "8.3.1"));
        assertEquals(1, AlipayPackageUtil.compareVersions("8.10.0", "8.9.0"));
        assertEquals(1, AlipayPackageUtil.compareVersions("8.3.0.1", "8.3.0"));
        assertEquals(-1, AlipayPackageUtil.compareVersions("", "8.3.0"));
        assertEquals(1, AlipayPackageUtil.compareVersions("8.3.0", null));
    }

    @Test
    public void taskNameIsTheVersionPartOfTheFileName() {
        assertEquals("8.3.0.092601", AlipayPackageUtil.extractTaskName(
                "http://download.example/L1/quietdownload/alipay_wallet_8.3.0.092601.apk"));
        assertEquals(null, AlipayPackageUtil.extractTaskName(""));
    }
}
