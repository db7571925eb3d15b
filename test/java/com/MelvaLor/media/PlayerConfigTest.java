package com.MelvaLor.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

/** The server's player rule (v_so_up_rule) that chooses the Vitamio or Apollo player per device. */
public class PlayerConfigTest {
    @Test
    public void theRuleIsTheBodyOfThePageAsKeyValuePairs() {
        Map params = PlayerConfig.parseParamMap(
                PlayerConfig.extractBody("<html><body> soType:av|| mem: 512 ||bad||</body></html>"));
        assertEquals("av", params.get("soType"));
        assertEquals("512", params.get("mem"));
        assertEquals(2, params.size());
        assertNull(PlayerConfig.extractBody("<body>x</body>"));
        assertNull(PlayerConfig.parseParamMap("  "));
    }

    @Test
    public void aRangeMatchesOutsideItsBoundsOrOnAnInnerValue() {
        assertTrue(PlayerConfig.matchRange("64,128,256", 63));
        assertTrue(PlayerConfig.matchRange("64,128,256", 128));
        assertTrue(PlayerConfig.matchRange("64,128,256", 300));
        assertFalse(PlayerConfig.matchRange("64,128,256", 64));
        assertFalse(PlayerConfig.matchRange("64,128,256", 200));
        assertTrue(PlayerConfig.matchRange(",512,", 512));
        assertFalse(PlayerConfig.matchRange(",512,", 1024));
        assertFalse(PlayerConfig.matchRange("256,128,512", 1));
        assertFalse(PlayerConfig.matchRange("64,128", 1));
        assertFalse(PlayerConfig.matchRange("1,2,3^^1,2,3", 0));
    }
}
