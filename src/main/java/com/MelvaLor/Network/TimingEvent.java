/*
 * One named timestamp recorded for a ConnectionTimer and kept in its TimingLog.
 */
package com.MelvaLor.Network;

final class TimingEvent
{
	TimingEvent (ConnectionTimer c, String n, long t) {
		this.owner = c;
		name = n;
		time = t;
	}
	final ConnectionTimer owner;
	String name;
	long time;
}
