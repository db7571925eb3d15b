package com.uc.browser.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.uc.GlobalConst;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrafficDatabaseTest {
    private static TrafficRecord record(String key, String start, String end, long count, int state) {
        TrafficRecord r = new TrafficRecord();
        r.key = key;
        r.startTime = start;
        r.endTime = end;
        r.trafficCount = count;
        r.state = state;
        return r;
    }

    /** A slot's traffic adds up: same key sums counts, keeps the start, ORs the states. */
    @Test
    public void slotsAddUpAndClearEmptiesThem() throws Exception {
        File dir = Files.createTempDirectory("traffic").toFile();
        GlobalConst.gDataDir = dir.getAbsolutePath();
        new TrafficDatabase();
        assertTrue(new File(TrafficDatabase.dbDir, "TrafficStats.db").isFile());

        assertTrue(TrafficDatabase.saveTraffic(record("2026121408", "08:00", "08:30", 100, 1)));
        assertTrue(TrafficDatabase.saveTraffic(record("2026121408", "08:30", "09:10", 50, 2)));
        assertTrue(TrafficDatabase.saveTraffic(record("2026121410", "10:00", "10:05", 7, 1)));

        List<TrafficRecord> rows = TrafficDatabase.queryTraffic();
        assertEquals(2, rows.size());
        // newest key first
        assertEquals("2026121410", rows.get(0).key);
        TrafficRecord slot = rows.get(1);
        assertEquals(150, slot.trafficCount);
        assertEquals(3, slot.state);
        assertEquals("08:00", slot.startTime);
        assertEquals("09:10", slot.endTime);

        TrafficDatabase.clearTraffic();
        assertTrue(TrafficDatabase.queryTraffic().isEmpty());
    }
}
