package com.uc.browser.vcode.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class VcodeEncoderTest {
    /** Sync matches items by this key: equal items match, and a "|" inside a field can't fake another item. */
    @Test
    public void keyTellsItemsApartEvenWithSeparatorsInFields() {
        assertEquals(VcodeEncoder.encode(2, "7", "http://a.test/", "phone"),
                VcodeEncoder.encode(2, "7", "http://a.test/", "phone"));
        assertNotEquals(VcodeEncoder.encode(2, "7|x", "u", "phone"), VcodeEncoder.encode(2, "7", "x|u", "phone"));
        assertNotEquals(VcodeEncoder.encode(2, "", "u", "phone"), VcodeEncoder.encode(3, "", "u", "phone"));
        assertEquals("1|a\\|b||phone", VcodeEncoder.encode(1, "a|b", null, "phone"));
    }
}
