package com.uc.addon.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringResourceResolverTest {

    /** An add-on's "@string/" value takes the loaded string, with "\n" made a line break. */
    @Test
    public void stringReferencesResolveToTheLoadedText() {
        StringResourceResolver strings = new StringResourceResolver();
        strings.overrides.put("title", "Scan\\ncode");
        assertEquals("Scan\ncode", strings.resolve(" @string/title "));
        assertEquals("plain", strings.resolve("plain"));
        assertEquals("addon/res/qrcd/strings.xml", StringResourceResolver.resourcePath("qrcd", 2, null));
        assertNull(StringResourceResolver.resourcePath("qrcd", 0, null));
    }
}
