/*
 * Keeps one lazily created checker that validates a hosts file path and posts a delayed check task
 * to a worker looper. The public scheduling methods all funnel into checkHosts, which stores the
 * File and a writable flag in package-visible fields.
 */
package com.uc.util.hosts;

import android.os.Handler;
import android.text.TextUtils;

import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.TaskScheduler;

import java.io.File;

public final class HostsFileChecker {
	private Handler handler;

	Runnable checkTask;
	
	String[] names;
	String hostsPath;
	File hostsFile;
	boolean writable;
	boolean reportStats;
	
	private final String flagName = "flag";
	private static HostsFileChecker instance;
	
	private HostsFileChecker(){
		// The task runs on the scheduler's worker looper rather than on the calling thread.
		handler = new Handler(TaskScheduler.getWorkerLooper());
		checkTask = new HostFileFixer(this);
		names = new String[]{"UC", "uc"};
		hostsPath = "/system/etc/hosts";
		reportStats = true;
	}

	public static HostsFileChecker getInstance(){
		if(instance == null){
			instance = new HostsFileChecker();
		}
		return instance;
	}

	// The names other callers schedule the same check by.
	public final void check(long delay) {
		checkHosts(delay);
	}

	public final void checkDelayed(long delay) {
		checkHosts(delay);
	}

	public final void scheduleCheck(long delay) {
		checkHosts(delay);
	}

	// Schedules the check task only when the hosts file is a readable regular file.
	public final void checkHosts(long delay){
		boolean valid;
		if (TextUtils.isEmpty(hostsPath) || TextUtils.isEmpty(hostsPath)) {
			valid = false;
		}else{
			hostsFile = new File(hostsPath);
			if(hostsFile.exists() && hostsFile.isFile() && hostsFile.canRead()){
				valid = true;
				// writable is only ever set to true, so it stays true after any check finds the
				// file writable.
				if(hostsFile.canWrite()){
					if(reportStats){
						StatsModel.addCustomStats("Host_CanWrite");
					}
					writable = true;
				}
			}else
				valid = false;
		}
		// An invalid path drops the request without notice, and nothing is posted.
		if(valid)
			handler.postDelayed(checkTask, delay);
	}
}
