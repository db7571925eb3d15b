/*
 * A broadcast receiver that tracks the device's network type and releases a paused VideoView when
 * the network changes to mobile data. The constructor registers for connectivity and proxy-change
 * broadcasts and classifies the network once right away. onReceive reclassifies on each broadcast.
 * addPausingVideoView stores a single paused view and starts a VideoReleaseTimer that releases it
 * later. removePausingVideoView, or a switch to mobile data in onReceive, cancels that timer.
 */
package io.vov.vitamio.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class VideoBackgroundReleaseManager extends BroadcastReceiver {
	private Context mContext = null;
	/**
	 * Holds one of the four constants below; it stays NO_NETWORK until the first check() in the
	 * constructor.
	 */
	private int mCurrentNetType=0;
	
	public static final int NO_NETWORK = 0;
	public static final int UNKNOWN_NETWORK = 1;
	public static final int MOBILE_NETWORK = 2;
	public static final int WIFI_NETWORK = 3;
	
	public boolean isWifi() {
		new StringBuilder("checkVideoNetwork isWifi :").append(mCurrentNetType);
		return (mCurrentNetType == WIFI_NETWORK);
	}

	/**
	 * Registering here means broadcasts can reach onReceive as soon as construction ends; the
	 * first check() then sets the network type without waiting for one.
	 */
	VideoBackgroundReleaseManager(Context context) {
		mContext = context;
		IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	    intentFilter.addAction(android.net.Proxy.PROXY_CHANGE_ACTION);
	    context.registerReceiver(this, intentFilter);
	    
	    check();
	}
	
	/**
	 * Resets to NO_NETWORK first, so a missing connectivity service or network info leaves that
	 * value. If the active network is null or disconnected, the first connected entry in
	 * getAllNetworkInfo replaces it. When no entry is connected, a non-null but disconnected
	 * active network is still classified by its type, so a disconnected Wi-Fi network gives
	 * WIFI_NETWORK.
	 */
	private void check() {
		mCurrentNetType = NO_NETWORK;
		
        ConnectivityManager connectivity = (ConnectivityManager)
        		mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
            if (activeNetInfo == null || !activeNetInfo.isConnected()) {
                // fall back to the first connected network among all networks
                NetworkInfo[] allNetInfo = connectivity.getAllNetworkInfo();
                if (allNetInfo != null) {
                    for (int i=0; i<allNetInfo.length; ++i) {
                        if (allNetInfo[i] != null && allNetInfo[i].isConnected()) {
                            activeNetInfo = allNetInfo[i];
                            break;
                        }
                    }
                }
            }
        
	        if (activeNetInfo != null) {
	        	new StringBuilder("checkVideoNetwork :").append(activeNetInfo.getType());
	            switch (activeNetInfo.getType()) {
	            case ConnectivityManager.TYPE_WIFI:
	            	mCurrentNetType = WIFI_NETWORK;
	                break;
	            case ConnectivityManager.TYPE_MOBILE:
	            	mCurrentNetType = MOBILE_NETWORK;
	                break;
	            default:
	            	mCurrentNetType = UNKNOWN_NETWORK;
	                break;
	            }
	        }
        }
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		check();
		// Only MOBILE_NETWORK triggers a release; Wi-Fi, unknown and no-network changes leave the
		// paused view alone. The view reference is kept after release(true).
		if (mCurrentNetType == MOBILE_NETWORK) {
			if (mVideoViewPausing != null) {
				mVideoViewPausing.release(true);
				if (videoReleaseTimer != null) {
					videoReleaseTimer.CancelTimer();
					videoReleaseTimer = null;
				}
			}
		} else {
			new StringBuilder("Network change :").append(mCurrentNetType);
		}
	}

	VideoView mVideoViewPausing;
	VideoReleaseTimer videoReleaseTimer = null;
	/**
	 * A second call replaces the stored view but keeps an existing timer. The release delay
	 * therefore still counts from the first add, not from the latest.
	 */
	public void addPausingVideoView(VideoView view) {
		mVideoViewPausing = view;
		if (videoReleaseTimer == null) {
			videoReleaseTimer = new VideoReleaseTimer(this);
		}
	}
	/**
	 * Does nothing unless the given view is the one stored, so removing a view that was already
	 * replaced leaves the newer view and its timer running.
	 */
	public void removePausingVideoView(VideoView view) {
		if (mVideoViewPausing == view) {
			mVideoViewPausing = null;
			if (videoReleaseTimer != null) {
				videoReleaseTimer.CancelTimer();
				videoReleaseTimer = null;
			}
		}
	}

}
