package com.uc.browser;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrashHandlerTest {
    /** With uploads disabled and no upload address file, a crash log is written and not sent. */
    @Test
    public void disabledUploadSendsNothing() throws Exception {
        new CrashHandler(RuntimeEnvironment.getApplication());
        CrashHandler.setUploadEnabled(false);
        File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crash.log");
        try (ServerSocket proxy = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
            Thread upload = new Thread(() -> CrashHandler.writeAndUploadLog(log.getPath(), "log"));
            upload.start();
            upload.join(5000);
            proxy.setSoTimeout(500);
            try {
                proxy.accept().close();
                fail("the log was sent");
            } catch (SocketTimeoutException expected) {
            }
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            CrashHandler.setUploadEnabled(true);
        }
        assertTrue(log.isFile());
    }
}
