/*
 * Records when each phase of one network connection happens, as SystemClock.uptimeMillis() values,
 * and reports them. Each mark method stores a timestamp in its own field and also appends it to a
 * TimingLog under a unique tag. The on* methods are callbacks that forward to those mark methods.
 * reportResult stores the result codes and may write a summary of at most 50 characters plus "..."
 * into the AsyncLogger buffer; two static counters shared by every instance decide whether it
 * does. The log and the result fields are read and written while holding lock.
 */
package com.MelvaLor.Network;

import android.os.SystemClock;

public final class ConnectionTimer
{
    /**
     * Phase timestamps come from SystemClock.uptimeMillis(); 0 means the phase has not been marked
     * since construction or since resetTimes().
     */
    long insertTime;
    long sessionStart;
    long dnsStart;
    long dnsEnd;
    long connectStart;
    long connectEnd;
    long secureStart;
    long secureEnd;
    long initStart;
    long initEnd;
    long tlsStart;
    long tlsEnd;
    long sendStart;
    
    long requestStart;
    
    long responseStart;
    long responseEnd;
    long finishStart;
    long finishEnd;
    long closeTime;
    /**
     * Set by markFailed(); it makes reportResult() report this result whenever fewer than 30
     * reports have been made.
     */
    boolean failed = false;
    /**
     * Taken from EventLog's count at construction and used as the key for getTimingSummary().
     */
    int networkMode;
    TimingLog log;
	Object lock;
	String url;
	private String tagPrefix= "";
	private String tagSuffix = "";
	
    /**
     * Creates the lock and a TimingLog whose base time is the moment of construction. TimingLog's
     * constructor writes the same networkMode value back to this timer.
     */
    public ConnectionTimer(){
    	insertTime = 0;
        sessionStart = 0;
        dnsStart = 0;
        dnsEnd = 0;
        initStart = 0;
        initEnd = 0;
        tlsStart = 0;
        tlsEnd = 0;
        sendStart = 0;
        responseStart = 0;
        responseEnd = 0;
        finishStart = 0;
        finishEnd = 0;
        closeTime = 0;
        
    	lock = new Object();
    	networkMode = EventLog.getInstance().count;
    	log = new TimingLog(this, networkMode);
    }


	// tracks a time edge event
    public void recordEvent(String tag, long time) {
    	 // lock on the same object as getTimingSummary(), so that tag & time stay together!
    	 synchronized (lock) {
	    	 // A repeated tag gets "1" appended until it is unused, so a second "dns" is stored as
	    	 // "dns1" and a third as "dns11"; names and events grow together.
	    	 while (log.names.contains(tag)) {
	    		 tag = tag + "1";
	    		 tag.startsWith("done");
	    	 }
	    	 tag.equals("done");
	    	 log.names.add(tag);
	    	 log.events.add(new TimingEvent(log.owner, tag, time));
    	 }
    }

    /**
     * Both counters are static, so throttling spans every ConnectionTimer. reportCount counts
     * reports made, raised through TimingLog.incrementReportCount, and eventCount counts
     * reportResult calls.
     */
    static int reportCount = 0;
    static int eventCount = 0;
    final void reportResult(int ret, int rt, long time) {

    	// Result codes and the end time are written under the same lock recordEvent uses, so the
    	// log is not changed part way through.
    	synchronized (lock) {
    		log.retCode = ret;
    		log.rtCode = rt;
    		log.lastTime = time;
            log.toLogString();
    	}

		boolean report = false;
		eventCount++;
    	// Once 30 reports exist, nothing more is reported. Below that, a failure always reports.
    	// Otherwise calls 1 to 5 report, and after that only calls 10, 20, 30 and so on, counted
    	// across all instances: call 7 is skipped and call 10 is reported.
    	if (reportCount < 30) {
			if (failed) {
				TimingLog.incrementReportCount(); // always report errors
				report = true;
			} else if (eventCount > 5 && (eventCount % 10)!=0) {
				// let 5 events passby, and report every 10th event
			} else {
				TimingLog.incrementReportCount();
				report = true;
			}
		}
		if (!report) return;	
        
		String logMsg = null;	
	    synchronized (lock) {
	    	logMsg = this.log.toLogString() + "|" + this.getTimingSummary();
	    }
        // Caps the message at 50 characters: a 60-character message keeps its first 50 and gains
        // "...", 53 in all.
        if (logMsg.length() > 50) {
	        logMsg = logMsg.substring(0, 50) + "...";
        }
        new StringBuilder().append(logMsg).append("|url=").append(url);
        HttpLog.noop();
        new StringBuilder(":").append(logMsg).append("|url=").append(url);
	
	    AsyncLogger logger =  AsyncLogger.getInstance();
	    StringBuilder entry = new StringBuilder().append(logMsg);
	    // The append is made while holding the buffer's monitor; the flush follows after that
	    // monitor is released.
	    synchronized (logger.buffer) {
	    	logger.buffer.append(entry.toString());
	    }
	    logger.buffer.flush();
    }

	/**
	 * Returns EventLog's event text for this timer's networkMode, read under the lock that
	 * recordEvent and reportResult also hold.
	 */
	public String getTimingSummary ()
    {
	    synchronized (lock) {
	    	return EventLog.getInstance().getEvents (networkMode);
	    }
    }

    /**
     * Zeroes the phase fields. It leaves insertTime, connectStart/End, secureStart/End, failed and
     * the events already in the TimingLog unchanged.
     */
    public void resetTimes() {
    	sessionStart = 0;
        dnsStart = 0;
        dnsEnd = 0;
        initStart = 0;
        initEnd = 0;
        tlsStart = 0;
        tlsEnd = 0;
        sendStart = 0;
        responseStart = 0;
        responseEnd = 0;
        finishStart = 0;
        finishEnd = 0;
        closeTime = 0;
    }
    
    public void markInsert(){
    	this.insertTime = SystemClock.uptimeMillis();
    	this.recordEvent("ins", insertTime);
    }
    
    public void markDnsStart(){
    	this.dnsStart = SystemClock.uptimeMillis();
        this.recordEvent("dns", dnsStart);
    }
    
    public void markDnsEnd(){
    	this.dnsEnd = SystemClock.uptimeMillis();
    	this.recordEvent("dne", dnsEnd);
    }
    
    public void markConnectStart(){
    	this.connectStart = SystemClock.uptimeMillis();
    	this.recordEvent("ccts", connectStart);
    }
    
    public void markConnectEnd(){
    	this.connectEnd = SystemClock.uptimeMillis();
    	this.recordEvent("ccte", connectEnd);
    }
    
    public void markSecureStart(){
    	this.secureStart = SystemClock.uptimeMillis();
    	this.recordEvent("ncts", secureStart);
    }
    
    public void markSecureEnd(){
    	this.secureEnd = SystemClock.uptimeMillis();
    	this.recordEvent("ncte", secureEnd);
    }
    
    public void markFailed(){
    	this.recordEvent("fail", SystemClock.uptimeMillis());
    	failed = true;
    }

    // The connection's names for its connect phase: a cached address first, then the resolved ones.
    long connectStartTime;
    long connectEndTime;

    public void onResolveStart() {
        markDnsStart();
    }

    public void onResolveEnd() {
        markDnsEnd();
    }

    public void onConnectStart() {
        markConnectStart();
    }

    public void onConnectEnd() {
        markConnectEnd();
    }

    /**
     * Retry-connect callbacks are stored as the secure phase, with tags "ncts" and "ncte".
     */
    public void onRetryConnectStart() {
        markSecureStart();
    }

    public void onRetryConnectEnd() {
        markSecureEnd();
    }

    /**
     * Marks the timer failed, so its next reportResult is reported as long as fewer than 30
     * reports exist.
     */
    public void onConnectError() {
        markFailed();
    }
}
