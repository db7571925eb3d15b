package com.uc.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.uc.net.cache.CacheAccess;
import com.uc.net.http.ResponseHeaders;

/**
 * The client that answers on a looper, against a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncRequestClientTest {

    /** A request cancelled while it waits for the answer tells its listener nothing more. */
    @Test
    public void cancelledRequestGetsNoCallbacks() throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch cancelled = new CountDownLatch(1);
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Thread answer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                            StandardCharsets.ISO_8859_1));
                    for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) { }
                    asked.countDown();
                    cancelled.await(5, TimeUnit.SECONDS);
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok"
                            .getBytes(StandardCharsets.ISO_8859_1));
                    // the client closes the connection once it is done with the answer
                    while (in.read() != -1) { }
                } catch (Exception closed) {
                    // the test is over
                }
            });
            answer.setDaemon(true);
            answer.start();

            AsyncRequestClient client = new AsyncRequestClient(new HttpListener() {
                public boolean shouldRedirect(String location) { heard.add("redirect?"); return true; }
                public void onResponse(ResponseHeaders headers) { heard.add("headers"); }
                public void onData(byte[] buffer, int length) { heard.add("data"); }
                public void onFinish() { heard.add("finish"); }
                public void onError(int code, String message) { heard.add("error " + code); }
                public void onRedirect(String version, int status, String reason) { heard.add("status " + status); }
                public void onInfo(CacheAccess info) { heard.add("info"); }
            });
            HttpRequest request = client.createRequest("http://127.0.0.1:" + server.getLocalPort() + "/page");
            client.send(request);
            asked.await(5, TimeUnit.SECONDS);
            client.cancel(request);
            cancelled.countDown();
            answer.join(5000);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("[]", heard.toString());
        }
    }
}
