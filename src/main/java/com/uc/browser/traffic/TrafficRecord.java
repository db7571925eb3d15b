/*
 * One traffic row: a count in KB, HH:mm start and end times, a state of 1 or 2, and a date-based
 * key.
 */
package com.uc.browser.traffic;

public final class TrafficRecord
{
    long trafficCount;
    String startTime;
    String endTime;
    int state;
    String key;
    
}
