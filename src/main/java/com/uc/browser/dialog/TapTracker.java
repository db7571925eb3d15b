package com.uc.browser.dialog;

public final class TapTracker {
    private static long pressTime = 0L;
    private static long lastTapTime = 0L;
    private static int clickCount = 0;
    private static boolean enabled = true;

    // Counts taps that follow the last press within 500 ms; any slower tap resets the count.
    public static void recordTap()
    {
        lastTapTime = System.currentTimeMillis();
        if (lastTapTime - pressTime < 500L)
        {
            clickCount++;
        } else
        {
            clickCount = 0;
        }
    }

    /**
     * Call before recordTap; the 500 ms window is measured from this press.
     */
    public static void markPress()
    {
        pressTime = System.currentTimeMillis();
    }

    /**
     * True after three quick taps in a row. A slow tap resets to 0, and enabled stays true in this
     * class.
     */
    public static boolean isRapidTap()
    {
        return clickCount >= 3 && enabled;
    }

    public static void resetCount()
    {
        clickCount = 0;
    }

}
