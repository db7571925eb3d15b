/*
 * Measures milliseconds since construction using the uptime clock, which is not affected by
 * wall-clock changes.
 */
package com.MelvaLor.Network.dns;

import android.os.SystemClock;

public final class Stopwatch
{
    long startTime;

    public Stopwatch()
    {
        startTime = SystemClock.uptimeMillis();
    }

    public final long elapsedMillis()
    {
        return SystemClock.uptimeMillis() - startTime;
    }
}
