/*
 * Reacts to connectivity broadcasts for the download service. It refreshes the service's network
 * type and the data store, then flushes pending tasks on WIFI or pauses running tasks when leaving
 * WIFI or no network. It resumes stopped and pending tasks whenever a network is connected, and
 * stops active tasks when the network is suspended.
 */
package com.uc.browser.download.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.browser.traffic.TrafficStatsManager;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.AppInfo;

final class NetworkChangeReceiver extends BroadcastReceiver
{
    final RemoteDownloadService service;

    NetworkChangeReceiver(RemoteDownloadService service)
    {
        this.service = service;
    }

    // Notification from ConnectivityManager
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        PerfMonitor.begin("c483");

        // Other actions skip straight to the traffic-stats update.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
	{
	    // Current connectivity and the network type before the update
	    boolean hasNetwork = AppInfo.isNetworkConnected();
	    // Captured before updateNetworkState so it holds the previous type, while networkType
	    // holds the new type afterwards.
	    NetworkType type = this.service.networkType;

	    this.service.updateNetworkState();

	    if ( RemoteDownloadService.getDataStore(this.service) != null )
		  RemoteDownloadService.getDataStore(this.service).setNetworkType(AppInfo.getNetworkType());

	    new StringBuilder("isConnective:").append(hasNetwork).append(", connection:").append(this.service.networkType);

	    // Check suspended
	    boolean suspended = this.service.isNetworkSuspended();
            // While the service is closing, no flush or pause happens here, but the resume and
            // stop handling below still runs.
            if (!this.service.closing)
	    {
		// Switched to WIFI
		if (this.service.networkType == NetworkType.WIFI)
		{
		    this.service.flushPendingTasks();
                }
		else if ((type == NetworkType.WIFI) || (type == NetworkType.NONE))
		{
		    // Reached when the new type is not WIFI and the old type was WIFI or NONE. For
		    // example, WIFI to MOBILE pauses tasks as PENDING, while MOBILE to MOBILE does
		    // nothing.
		    RemoteDownloadService.pauseActiveTasks(this.service, PauseMode.PENDING);
                }
            }

	    // Network is connected
	    if (hasNetwork)
	    {
                // Stopped tasks are resumed before pending ones.
                RemoteDownloadService.resumeStoppedTasks(this.service);
                RemoteDownloadService.resumePendingTasks(this.service);
            }

	    // Network is lost
            else if (suspended)
	    {
                // Returning here skips the traffic-stats update below.
                RemoteDownloadService.pauseActiveTasks(this.service, PauseMode.STOPPED);
		return;
            }
        }
	// Traffic statistics are enabled only while the current network is MOBILE.
	TrafficStatsManager.getInstance().setEnabled(this.service.networkType == NetworkType.MOBILE);
	PerfMonitor.end("c483");
    }
}
