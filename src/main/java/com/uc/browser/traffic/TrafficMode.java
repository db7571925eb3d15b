/*
 * Values for TrafficStatsManager.mode; only BACKGROUND allows background-state records and slot
 * reports.
 */
package com.uc.browser.traffic;

public final class TrafficMode
{
    public static final int FOREGROUND = 1;
    public static final int BACKGROUND = 2;
    
    protected TrafficMode() {
        super();
    }
}
