package com.telnotix.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void countdownTextShowsDaysOnlyWhenADayIsLeftAndZeroOnceEnded() {
        assertEquals("剩2天 03:04:05", TimeUtils.getCountdownText("2026/12/17 20:00:00", "2026/12/19 23:04:05", "剩", "天"));
        assertEquals("剩00:59:59", TimeUtils.getCountdownText("2026/12/17 20:00:01", "2026-12-17 21:00:00", "剩", "天"));
        assertEquals("0", TimeUtils.getCountdownText("2026/12/17 20:00:00", "2026/12/17 20:00:00", "剩", "天"));
        // the stand-in end time for goods without one
        assertEquals("0", TimeUtils.getCountdownText("2026/12/17 20:00:00", "2000-01-01 00:00:00", "剩", "天"));
    }

    @Test
    public void nextSecondCrossesTheDay() {
        assertEquals("2027/01/01 00:00:00", TimeUtils.nextSecond("2026/12/31 23:59:59"));
    }
}
