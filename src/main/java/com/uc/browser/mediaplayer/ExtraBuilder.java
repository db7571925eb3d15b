/*
 * Fluent builder for a map of request extras; put chains, and a repeated key overwrites the
 * earlier value.
 */
package com.uc.browser.mediaplayer;

import java.util.HashMap;
import java.util.Map;

public final class ExtraBuilder {
    Map extras = new HashMap();

    public final ExtraBuilder put(String key, Object val) {
        extras.put(key, val);
        return this;
    }
}
