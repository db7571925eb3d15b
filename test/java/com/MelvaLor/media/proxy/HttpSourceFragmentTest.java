package com.MelvaLor.media.proxy;

import static org.junit.Assert.assertEquals;

import com.MelvaLor.Public.Interface.media.proxy.Consumer;
import com.MelvaLor.Public.Interface.media.proxy.Range;

import org.junit.After;
import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** A source fragment that lost its connection fetches again once its reader has drained it. */
public class HttpSourceFragmentTest {
    private final NetworkChecker probe = ProxyConfig.networkProbe;

    @After
    public void restoreProbe() {
        ProxyConfig.networkProbe = probe;
    }

    @Test
    public void aReconnectThatFailsWithTheNetworkDownIsReportedToTheReader() {
        // The network is gone, so connecting to the source fails at once.
        ProxyConfig.networkProbe = () -> false;
        MediaSourceInfo info = new MediaSourceInfo(new UrlRequest("http://255.255.255.255/v.mp4"));
        info.length = 1000;
        HttpSourceFragment fragment = new HttpSourceFragment(info.url, info, new Range(0, 1000));
        // 100 bytes arrived before the connection was lost.
        fragment.requestBuffer = ByteBuffer.allocate(0);
        fragment.owner = new HttpBuffer(fragment);
        fragment.owner.write(ByteBuffer.wrap(new byte[100]));
        List<Integer> errors = new ArrayList<>();
        fragment.setConsumer(new Consumer() {
            public void onDataReady() {
            }

            public void onSourceFragmentError(int error, boolean retryHappened) {
                errors.add(error);
            }

            public String brief() {
                return "reader";
            }
        });

        ByteBuffer data = fragment.beforeRead();
        data.position(data.limit());
        assertEquals(100, fragment.afterRead());
        assertEquals(List.of(-22), errors);
    }
}
