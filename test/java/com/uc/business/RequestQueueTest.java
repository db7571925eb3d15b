package com.uc.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.uc.browser.AppStart;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The answers reach the callback on the main thread, as the main looper runs (AppStart.waitFor). */
@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
    private HttpServer server;
    private byte[] got;
    private int error;
    private CountDownLatch done;

    /** A queue whose callback records the reply or the error and counts down calls; a local server answers at path. */
    private RequestQueue queue(int calls, String path, HttpHandler handler) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, handler);
        server.start();
        done = new CountDownLatch(calls);
        RequestQueue queue = new RequestQueue();
        queue.setCallback(new UsResponseCallback() {
            @Override
            public void onUsResponse(BusinessRequestBase request, byte[] data) {
                got = data;
                done.countDown();
            }

            @Override
            public void onUsError(int errorId, String errorMsg, BusinessRequestBase request) {
                error = errorId;
                done.countDown();
            }
        });
        return queue;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** A POST goes out with its body and headers; a 200 reply reaches onUsResponse, a 404 onUsError. */
    @Test
    public void repliesAndFailuresReachTheCallback() throws Exception {
        RequestQueue queue = queue(2, "/ok", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
            byte[] reply = (exchange.getRequestMethod() + " " + body + " "
                    + exchange.getRequestHeaders().getFirst("X-Test")).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        BusinessRequestBase ok = new BusinessRequestBase();
        ok.setParam(BusinessRequestBase.KEY_URL, url("/ok"));
        ok.setPost(true);
        ok.setBody("ping");
        ok.addHeader("X-Test", "yes");
        BusinessRequestBase missing = new BusinessRequestBase();
        missing.setParam(BusinessRequestBase.KEY_URL, url("/missing"));
        assertTrue(queue.enqueue(ok));
        assertTrue(queue.send(missing));
        assertTrue(AppStart.waitFor(() -> done.getCount() == 0));
        assertArrayEquals("POST ping yes".getBytes("UTF-8"), got);
        assertEquals(404, error);
        assertTrue(queue.requests.isEmpty());
        assertEquals(false, queue.add(new BusinessRequestBase()));
    }

    /** A request kind whose getUrl() names its own key is still sent to its req_url. */
    @Test
    public void requestGoesToItsReqUrlNotToItsKey() throws Exception {
        RequestQueue queue = queue(1, "/store", exchange -> {
            byte[] reply = "stored".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        BusinessRequestBase keyed = new BusinessRequestBase() {
            @Override
            public String getUrl() {
                return "package_key";
            }
        };
        keyed.setParam(BusinessRequestBase.KEY_URL, url("/store"));
        assertTrue(queue.submit(keyed));
        assertTrue(AppStart.waitFor(() -> done.getCount() == 0));
        assertArrayEquals("stored".getBytes("UTF-8"), got);
    }

    /** findRequests gives the unanswered requests that the filter takes, in queue order. */
    @Test
    public void findRequestsKeepsWhatTheFilterAccepts() {
        RequestQueue queue = new RequestQueue();
        BusinessRequestBase first = new BusinessRequestBase();
        first.setExtra("server_type", "0");
        BusinessRequestBase other = new BusinessRequestBase();
        other.setExtra("server_type", "1");
        BusinessRequestBase second = new BusinessRequestBase();
        second.setExtra("server_type", "0");
        queue.requests.add(first);
        queue.requests.add(other);
        queue.requests.add(second);
        java.util.List<BusinessRequestBase> found = queue.findRequests(r -> "0".equals(r.getExtra("server_type")));
        assertEquals(java.util.Arrays.asList(first, second), found);
        assertTrue(queue.findRequests(r -> false).isEmpty());
    }
}
