package com.uc.perf.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.uc.perf.TraceRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileTraceWriterTest {

    private static List<TraceRecord> dispatch(String line) {
        final List<TraceRecord> got = new ArrayList<TraceRecord>();
        FileTraceWriter writer = new FileTraceWriter();
        writer.resultListener = got::add;
        writer.onDispatchEnd(line, 1500L, 900L);
        return got;
    }

    @Test
    public void slowMessageLineBecomesRecordForListener() {
        List<TraceRecord> got = dispatch(">>>>> Dispatching to Handler (H) {1a} cb: 7");
        assertEquals(1, got.size());
        TraceRecord r = got.get(0);
        assertEquals("7", r.message);
        assertEquals("H", r.arguments);
        assertEquals(" cb: 7", r.suffix);
        assertEquals(1500L, r.wallTime);
        assertEquals(900L, r.cpuTime);
    }

    @Test
    public void bracesWhenNoParenthesesAndNullLinesLoseTheirSuffix() {
        TraceRecord r = dispatch("Dispatching {Handler} null: 3").get(0);
        assertNotNull(r);
        assertEquals("Handler", r.arguments);
        assertEquals("", r.suffix);
        assertEquals("3", r.message);
    }

    @Test
    public void listenerReplacedGetsEachSlowMessageOnce() throws Exception {
        List<TraceRecord> first = new ArrayList<TraceRecord>();
        List<TraceRecord> got = new ArrayList<TraceRecord>();
        HandlerThread thread = new HandlerThread("traced");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        handler.post(() -> {
            PerfMonitorImpl monitor = new PerfMonitorImpl();
            monitor.setResultListener(first::add);
            monitor.setResultListener(got::add);
            monitor.startMonitoring();
        });
        handler.post(() -> SystemClock.sleep(5));
        shadowOf(thread.getLooper()).idle();
        thread.quit();
        assertEquals(1, got.size());
        assertTrue(first.isEmpty());
    }
}
