/*
 * Collects connection statistics into StatEventFactory buffers. reportRequest writes each request
 * event to a core stream, and add and connect events also to a connection stream, flushing each
 * after 100 entries. recordEvent sums per-event durations into public counters that reset clears.
 */
package com.MelvaLor.Network;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class StatReporter
{
    private static StatReporter instance = new StatReporter();
    private int coreStatCount = 0;
	private int statCount = 0;
	public static final int STAT_TIMEOUT = 2;
	public static final int STAT_ADD = 1;
	public static final int STAT_NET = 3;
	public static final int STAT_CONNECTED = 4;
	public static final int STAT_COMPLETED = 5;
	/**
	 * Each factory buffers groups until its counter reaches NUM_STAT_EVENT; the counter is only
	 * changed under that factory's lock.
	 */
	private StatEventFactory coreStat = new StatEventFactory(StatCategory.CORE_STAT,
			"u3jz_pcuh", "et", "nc", "ct", "pr");
	private StatEventFactory connStat = new StatEventFactory(StatCategory.CORE_STAT,
			"u3jz_pcrs", "et", "nc", "ch", "tc", "cr", "pr", "sc");

	public static final int STAT_CON_TCP = 7;
	public static final int STAT_CON_SSL = 8;
	public static final int STAT_CON_REUSE = 9;
	public static final int STAT_SR_FAIL = 10;
	public static final int STAT_SR_WAITTIME = 11;
	
    public String statKey = null;
    public int waitTime = 0;
    public int connectTime = 0;
    public int connectCount = 0;
    public int reuseCount =0;
    public int retryTime = 0;
    public int failTime = 0;
	
	private static final int NUM_STAT_EVENT = 100;

	StatReporter()
	{
	}
    
    /** A new network: the connection counters start again. */
    public final synchronized void reset()
    {
        waitTime = 0;
        connectTime = 0;
        connectCount = 0;
        reuseCount = 0;
        retryTime = 0;
        failTime = 0;
    }

    public static StatReporter getInstance()
    {
    	return instance;
    }

	public final void reportRequest(ConnectionRequest request, int event, int netType)
	{
		if (request == null)
		{
			return;
		}
		// Network types 0 and 1 are not reported.
		if(netType == 0 || netType == 1){
			return;
		}

		StatGroup stat = StatEventFactory.createGroup();
		switch (event)
		{
			case StatReporter.STAT_TIMEOUT:
			case StatReporter.STAT_ADD:
			case StatReporter.STAT_COMPLETED:
			case StatReporter.STAT_NET:
			case StatReporter.STAT_CONNECTED:
				// Priority is recorded only for STAT_NET and STAT_CONNECTED.
				if ((event == StatReporter.STAT_NET || event == StatReporter.STAT_CONNECTED)
						&& request.priority != null)
				{
					stat.putInt("pr", request.priority.ordinal());
				}
				stat.putInt("num", 1);
				// nc packs channel and network type, e.g. CHANNEL_DEFAULT 5 on type 3 gives 503.
				stat.putInt("nc", request.channel * 100 + netType);
				if (request.connection != null)
				{
					stat.putInt("ct", request.connection.state);					
				}
				stat.putInt("et", event);
				synchronized(coreStat){
					coreStat.add(stat);
					coreStatCount++;
					// Flushes every 100 groups, then counts again from zero.
					if(coreStatCount >= NUM_STAT_EVENT){
						coreStat.flush();
						coreStatCount = 0;
					}
				}
				break;
			default:
				break;
		}

		stat = StatEventFactory.createGroup();
		// Only STAT_ADD and STAT_CONNECTED reach the second stream; other events return here.
		switch (event)
		{
			case StatReporter.STAT_ADD:
				// tc records how many requests still wait for a worker at the time this one is
				// added.
				stat.putInt("tc", ConnectionPoolHolder.pool.pendingCount());
				stat.putInt("sc", request.source);
				break;
			case StatReporter.STAT_CONNECTED:
				if (request.priority != null)
				{
					stat.putInt("pr", request.priority.ordinal());
				}
				// ch counts all of the host's entries, cr only those already connected.
				stat.putInt("ch", ConnectionPoolHolder.pool.countConnections(request.host));
				stat.putInt("cr", ConnectionPoolHolder.pool.countIdle(request.host));
				break;
			default:
				return;
		}
		stat.putInt("nc", request.channel * 100 + netType);
		stat.putInt("et", event);
		stat.putInt("num", 1);
		synchronized (connStat)
		{
			connStat.add(stat);
			statCount++;
			if(statCount>=NUM_STAT_EVENT){
				connStat.flush();
				statCount = 0;
			}
		}
	}

    public final void recordEvent(int event, int time){
		synchronized(hostStat){
			// Nothing is recorded while statKey is null or empty.
			if(this.statKey!=null&&this.statKey.length()>0){
				// STAT_CON_TCP adds to waitTime, STAT_CON_SSL to connectTime and connectCount,
				// STAT_SR_FAIL to failTime, STAT_CON_REUSE counts one reuse and STAT_SR_WAITTIME
				// adds to retryTime; other events are ignored.
				switch (event){
					case STAT_CON_TCP:
						waitTime +=time;
						break;
					case StatReporter.STAT_CON_SSL:
						connectTime +=time;
						connectCount+=1;
						break;
					case STAT_SR_FAIL:
						failTime +=time;
						break;
					case STAT_CON_REUSE:
						reuseCount +=1;
						break;
					case STAT_SR_WAITTIME:
						retryTime +=time;
						break;
				}
				
			}
		}
    }
    public StatEventFactory hostStat = new StatEventFactory(StatCategory.CORE_STAT,
			"u3jz_pbsr", "ht","nc");
}
