package com.MelvaLor.webkit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuadFTest {
    /** A selection handle's quad, tilted: (10,0) (20,10) (10,20) (0,10). */
    private static QuadF diamond() {
        QuadF quad = new QuadF();
        quad.p1.set(10, 0);
        quad.p2.set(20, 10);
        quad.p3.set(10, 20);
        quad.p4.set(0, 10);
        return quad;
    }

    @Test
    public void hitsInsideBothHalvesAndOnEdges() {
        QuadF quad = diamond();
        assertTrue(quad.containsPoint(15, 10));
        assertTrue(quad.containsPoint(5, 10));
        assertTrue(quad.containsPoint(15, 5));
        assertTrue(quad.containsPoint(10, 0));
    }

    @Test
    public void missesTheCornersOfItsBounds() {
        QuadF quad = diamond();
        assertFalse(quad.containsPoint(1, 1));
        assertFalse(quad.containsPoint(19, 19));
        assertFalse(quad.containsPoint(25, 10));
    }

    @Test
    public void movesWithOffset() {
        QuadF quad = diamond();
        quad.offset(100, 0);
        assertTrue(quad.containsPoint(110, 10));
        assertFalse(quad.containsPoint(10, 10));
    }
}
