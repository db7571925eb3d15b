package com.MelvaLor.Public.Util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilTest {
    @Test
    public void formatsMinutesAndSecondsUnderAnHour() {
        assertEquals("00:00", TimeUtil.timeFormat(999));
        assertEquals("01:05", TimeUtil.timeFormat(65000));
        assertEquals("59:59", TimeUtil.timeFormat(3599999));
    }

    @Test
    public void addsHoursFromOneHourOn() {
        assertEquals("1:00:00", TimeUtil.timeFormat(3600000));
        assertEquals("1:02:05", TimeUtil.timeFormat(3725000));
    }

    @Test
    public void negativeTimeCountsAsZero() {
        assertEquals("00:00", TimeUtil.timeFormat(-5000));
    }
}
