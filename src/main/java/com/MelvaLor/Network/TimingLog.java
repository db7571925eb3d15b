/*
 * Keeps the tagged events that one ConnectionTimer records and formats them relative to the moment
 * the log was created. names holds every tag so ConnectionTimer can make repeats unique.
 * toLogString builds text such as rt:-1;ret:0;dns:12; where 12 is milliseconds after baseTime.
 */
package com.MelvaLor.Network;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashSet;

final class TimingLog
{
	final ConnectionTimer owner;
	ArrayList events;
	HashSet names;
	long baseTime, lastTime;
	int retCode;

    public static void incrementReportCount ()
    {
        ConnectionTimer.reportCount++;
    }
	int rtCode;
	public TimingLog(ConnectionTimer c, int threadNum) {
		owner = c;

		events = new ArrayList ();
		names = new HashSet ();
		baseTime = SystemClock.uptimeMillis();
		retCode = 0;
		rtCode = -1;
		lastTime = baseTime;
		owner.networkMode = threadNum;
	}
	final String toLogString() {
		String msg = "rt:" + rtCode+";";
		msg += "ret:" +retCode+";";
		for (TimingEvent e: (ArrayList<TimingEvent>) events) {
			msg += e.name + ":" + (e.time - baseTime) +";";
		}
		return msg;
	}

}
