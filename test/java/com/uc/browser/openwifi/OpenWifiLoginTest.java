package com.uc.browser.openwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.NativeHost;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * On joining a Wi-Fi network the app probes its check URL; a network that redirects it (a
 * login portal) gets a notification that opens the check URL in the browser. The check URL is
 * pointed at this machine by the JVM's proxy setting; nothing leaves the machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class OpenWifiLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private ServerSocket network;
    private volatile boolean portal;

    @Before
    public void joinWifi() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("CafeWifi");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);

        network = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread answer = new Thread(this::answer);
        answer.setDaemon(true);
        answer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(network.getLocalPort()));
    }

    @After
    public void leaveWifi() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        network.close();
    }

    /** The network: a portal redirects every page to its login page; an open network answers as asked. */
    private void answer() {
        while (!network.isClosed()) {
            try (Socket socket = network.accept()) {
                String request = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                        StandardCharsets.ISO_8859_1)).readLine();
                asked.add(request);
                boolean login = request != null && request.contains("portal.invalid");
                String reply = portal && !login
                        ? "HTTP/1.1 302 Found\r\nLocation: http://portal.invalid/login\r\n"
                        : "HTTP/1.1 " + (login ? "200 OK" : "204 No Content") + "\r\n";
                OutputStream out = socket.getOutputStream();
                out.write((reply + "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            } catch (Exception closed) {
                // the test is over
            }
        }
    }

    /** What the connectivity broadcast starts: the check service, with the network's name. */
    private Intent connect() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (AuthOpenWifiService.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void wifiBehindALoginPortalPostsTheLoginNotification() {
        portal = true;
        Intent check = connect();
        assertNotNull("the receiver starts the check", check);
        assertEquals(app.getSystemService(WifiManager.class).getConnectionInfo().getSSID(), check.getStringExtra("ssid"));

        Robolectric.buildService(AuthOpenWifiService.class, check).create().get().onHandleIntent(check);

        String checkUrl = app.getString(R.string.openwifi_auth_url);
        assertTrue(asked.get(0), asked.get(0).contains(checkUrl));
        Notification login = shadowOf(notifications).getNotification(111111);
        assertNotNull(login);
        TextView text = login.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.text);
        assertEquals("Tap to log in to " + check.getStringExtra("ssid"), text.getText().toString());
        Intent open = shadowOf(login.contentIntent).getSavedIntent();
        assertEquals("com.MelvaLor.intent.action.INVOKE", open.getAction());
        assertEquals("UCM_OPENURL", open.getStringExtra("tp"));
        assertEquals(checkUrl, open.getStringExtra("openurl"));

        // the next network change takes the prompt away
        connect();
        assertNull(shadowOf(notifications).getNotification(111111));
    }

    @Test
    public void wifiThatAnswersTheCheckDirectlyPostsNothing() {
        portal = false;
        Intent check = connect();
        Robolectric.buildService(AuthOpenWifiService.class, check).create().get().onHandleIntent(check);
        assertEquals(1, asked.size());
        assertNull(shadowOf(notifications).getNotification(111111));
    }
}
