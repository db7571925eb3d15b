/*
 * Measures wall-clock play time and pause time for one player session, and hands the totals to the
 * player's reportClose once. resetStat starts a session. refresh charges the time since the last
 * mark to whichever phase was running, then restarts timing for the current playing flag. close
 * folds in the last interval before reporting.
 */
package com.uc.browser.mediaplayer.stats;

import com.uc.browser.mediaplayer.AbstractVideoPlayer;

/**
 * 播放时长记录类
 */
public final class PlayTimeStat {

    /**
     * refresh reads this flag to decide which phase to time next, so set it before calling
     * refresh.
     */
    public boolean playing = false;
	private long playStart = 0;
	public long playTime = 0;
	
	private long pauseStart = 0;
	public long pauseTime = 0;
	
	public long totalTime = 0;
	
	private AbstractVideoPlayer player;
    private boolean closed = false;
	
	public PlayTimeStat(AbstractVideoPlayer parent) {
		player = parent;
	}
	
	public final void refresh() {
		long currentTime = System.currentTimeMillis();
		
		// Only one start mark is nonzero at a time, so each interval goes to one bucket. For
		// example, with playStart 1000, now 4000 and playing now false, playTime grows by 3000,
		// pauseStart becomes 4000 and playStart becomes 0.
		if (pauseStart > 0) {
			pauseTime = pauseTime + (currentTime - pauseStart);
		}
		
		if (playStart > 0) {
			playTime = playTime + (currentTime - playStart);
		}
		
		if (playing) {
			playStart = currentTime;
			pauseStart = 0;
		} else {
			pauseStart = currentTime;
			playStart = 0;
		}
		
		totalTime = playTime + pauseTime;
	}
	
	/**
	 * Zeroes all totals and starts timing in the phase given by play.
	 */
	public final void resetStat(boolean play) {
	    playing = play;
        if (playing) {
            playStart = System.currentTimeMillis();
            pauseStart = 0;
        } else {
            playStart = 0;
            pauseStart = System.currentTimeMillis();
        }
        
	    pauseTime = 0;
	    playTime = 0;
	    totalTime = 0;
	    
	    new StringBuilder("resetVideoCloseStat: ").append(playTime).append(", ").append(pauseTime).append(", ").append(totalTime);
	}
	
	public final void close() {
        // Reports at most once; any later call returns at once.
        if (closed) {
            return;
        }

        // Counts the interval since the last mark so that the final phase is included in the
        // report.
        refresh();
        
        new StringBuilder("onVideoClose: ").append(playTime).append(", ").append(pauseTime).append(", ").append(totalTime);
        
        player.reportClose(playTime, pauseTime, totalTime);

        closed = true;
	}
}
