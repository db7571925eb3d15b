/*
 * Reserves one view id from the shared generator when the class loads.
 */
package com.uc.browser.bookmark;

import com.uc.util.hosts.ViewHelper2;

@Deprecated
public final class ObsoleteIds {
    private static final int defaultId = ViewHelper2.nextId();
}
