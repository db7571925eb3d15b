package io.vov.vitamio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class VideoCountManagerTest {
    static final class Counting implements OnVideoOccupiedListener {
        int occupied;

        @Override
        public void onVideoOccupied() {
            occupied++;
        }
    }

    @Test
    public void aNewVideoTakesThePlayerFromTheOldOne() {
        VideoCountManager manager = VideoCountManager.getInstance();
        Counting first = new Counting();
        Counting second = new Counting();
        manager.addListener(first);
        manager.addListener(first);
        assertEquals(0, first.occupied);

        manager.addListener(second);
        assertEquals(1, first.occupied);
        assertSame(second, manager.getListener());

        manager.addListener(null);
        assertEquals(1, second.occupied);
        assertEquals(null, manager.getListener());
    }
}
