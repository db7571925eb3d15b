/*
 * Integer constants for single (1) and double (2) layout modes; modes lists both.
 */
package com.uc.browser.homepage.data;

public final class LayoutMode {

    public static final int singleMode = 1;
    public static final int doubleMode = 2;
    private static final int modes[] = {
    singleMode, doubleMode
    };

    protected LayoutMode()
    {
    }
}
