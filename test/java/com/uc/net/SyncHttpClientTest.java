package com.uc.net;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The blocking HTTP client against a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncHttpClientTest {

    /** A form posted to a page that answers 302 is followed with a GET that carries no body. */
    @Test
    public void postRedirectedBy302IsFollowedWithGet() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            String base = "http://127.0.0.1:" + server.getLocalPort();
            Thread answer = new Thread(() -> {
                for (int i = 0; i < 2; i++) {
                    try (Socket socket = server.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                                StandardCharsets.ISO_8859_1));
                        String line = in.readLine();
                        int length = 0;
                        for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                            if (h.toLowerCase().startsWith("content-length:")) {
                                length = Integer.parseInt(h.substring(15).trim());
                            }
                        }
                        char[] body = new char[length];
                        for (int n = 0; n < length; n += in.read(body, n, length - n)) { }
                        asked.add(line + " " + new String(body));
                        String reply = i == 0 ? "HTTP/1.1 302 Found\r\nLocation: " + base + "/done\r\nContent-Length: 0\r\n"
                                : "HTTP/1.1 200 OK\r\nContent-Length: 2\r\n";
                        OutputStream out = socket.getOutputStream();
                        out.write((reply + "Connection: close\r\n\r\n" + (i == 0 ? "" : "ok")).getBytes(StandardCharsets.ISO_8859_1));
                        out.flush();
                    } catch (Exception closed) {
                        // the test is over
                    }
                }
            });
            answer.setDaemon(true);
            answer.start();

            SyncHttpClient client = new SyncHttpClient();
            HttpRequest request = client.createRequest(base + "/form");
            request.setMethod("POST");
            request.setBody("name=a".getBytes(StandardCharsets.ISO_8859_1));
            HttpResponse response = client.execute(request);
            answer.join(5000);

            assertEquals("POST /form HTTP/1.1 name=a", asked.get(0));
            assertEquals("GET /done HTTP/1.1 ", asked.get(1));
            assertEquals(200, response.getStatusCode());
        }
    }
}
