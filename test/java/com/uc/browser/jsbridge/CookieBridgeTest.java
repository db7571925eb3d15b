package com.uc.browser.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CookieBridgeTest {
    @Test
    public void nameAndValueLeadTheOtherAttributesFollow() throws Exception {
        JSONObject cookie = new JSONObject();
        cookie.put("path", "/");
        cookie.put("Value", "42");
        cookie.put("Name", "sid");
        cookie.put("domain", ".example.com");

        String text = CookieBridge.buildCookieString(cookie);

        assertTrue(text, text.startsWith("sid=42;"));
        assertTrue(text, text.contains("path=/;"));
        assertTrue(text, text.contains("domain=.example.com;"));
        assertEquals(text, "sid=42;".length() + "path=/;".length() + "domain=.example.com;".length(), text.length());
    }

    @Test
    public void aCookieWithoutNameOrValueIsEmpty() throws Exception {
        assertEquals("", CookieBridge.buildCookieString(new JSONObject().put("Name", "sid")));
        assertEquals("", CookieBridge.buildCookieString(new JSONObject().put("Value", "42")));
    }
}
