/*
 * A TimerTask that schedules itself on its own Timer when created and, after 600000 ms, releases
 * the paused view held by the manager.
 */
package io.vov.vitamio.widget;

import java.util.Timer;
import java.util.TimerTask;

class VideoReleaseTimer extends TimerTask {
	final VideoBackgroundReleaseManager releaseManager;
	private Timer timer = new Timer();
	public VideoReleaseTimer(VideoBackgroundReleaseManager manager) {
		releaseManager = manager;
		timer.schedule(this, 600000L);	// 10min  
	}
	
	public void CancelTimer() {
		if (timer != null) {
			timer.cancel();
		}
	}
	
    @Override  
    public void run() {
    	// Reads the manager's view when the timer fires, not at construction, so a replaced view
    	// is released instead.
    	if (releaseManager.mVideoViewPausing != null) {
			releaseManager.mVideoViewPausing.release(true);
    	}
    }
}
