/*
 * Runs addon recommendation as a chain of RecommendState steps. Each step is posted through a
 * RecommendHandler, runs there, and decides whether to post the next one. All steps share this
 * controller's cached recommendInfo, the intent used to match it, and the frequency limits below.
 * The shown states run in this order: daily count, location category, per-addon count, then
 * resolveState. resolveState checks the install, download and network status and may start a
 * silent download. After it come a download prompt or install notice, and finally RecordShowState.
 */
package com.uc.browser.addon.recommend;

import android.content.Intent;
import android.os.Handler;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.addon.adapter.AddonRecommendHandler;
import com.uc.browser.addon.mgr.AddonRecommendInfo;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.service.DownloadTaskCenter;
import com.uc.upload.FileUtil;
import com.uc.util.system.AppInfo;
import com.uc.util.system.StoragePathHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * 静默下载安装Controller逻辑
 * 
 */
public final class AddonRecommender extends AddonRecommendHandler {
    protected final int stateIdle = 0;
    private final int stateConfig = 1000;
    private final int stateRecord = 1001;
    private final int stateReset = 1002;
    private final int stateLocation = 1003;
    private final int stateShowCheck = 1004;
    private final int stateInstallCheck = 1005;
    private final int stateInstallStats = 1006;
    private final int stateStats = 1007;

    RecommendState currentState;
    public AddonRecommendInfo recommendInfo;
    public Intent intent = null;

    /**
     * Every state goes through this handler, so each step runs as its own queued message and never
     * inside the previous step's execute.
     */
    private Handler handler = new RecommendHandler(this, getClass().getName() + "74");
    
    /**
     * 1000 * 3600 * 24 = 86,400,000, the same literal DailyCountCheckState compares against.
     */
    private final long dayMillis = 1000L * 3600 * 24; // 一天的毫秒数
    /**
     * DailyCountCheckState lets a recommendation through within a day of the last show only while
     * browser_count is below this value. Counts 0, 1 and 2 pass, so at most 3 shows happen per
     * window.
     */
    int clientMaxNum = 3; // 系统默认
    private final String pageKey = "browser";
    private final String browserCountKey = "browser_count";
    private final String countSuffix = "_count";
    private final String timesSuffix = "_times";
    
    /**
     * LocationCheckState passes once at least one of the addon's categories was last recorded more
     * than 3 * 86,400,000 = 259,200,000 ms ago.
     */
    long typeDayInterval = 3 * dayMillis;  // 同类型情况，间隔3天
    long typeMaxTimes = 1;    // 在上述3天之后，可以推荐一次
    
    /**
     * ShowCountCheckState compares the addon's cumulative show count with oneMaxTimes within this
     * interval of its last show, and with allMaxNum after it. A count of 0 passes. A second show
     * inside 7 days fails 1 < 1. After 7 days 1 < 2 passes once more, and a count of 2 then fails
     * both limits unless the stored count is cleared.
     */
    long oneDayInterval = 7 * dayMillis;  // 单个插件情况，间隔7天
    int oneMaxTimes = 1;  // 在上述7天之内，最多推荐一次
    
    int allMaxNum = 2;  // 超过上述7天，单个插件最多2次（默认）
    
    public AddonRecommender() {
    }
    
    /**
     * The state id becomes the message what and the state itself the obj; RecommendHandler reads
     * only obj.
     */
    public final void postState(RecommendState state) {
    	handler.sendMessage(handler.obtainMessage(state.getStateId(), state));
	}
    
   // 当前匹配的结果
	final AddonRecommendInfo getRecommendInfo() {
		// Only a non-null match is cached, taking the first element of the list. An empty list
		// repeats the lookup on every call, while a cached value is returned even if intent has
		// since changed.
		if(recommendInfo == null){
			ArrayList<AddonRecommendInfo> addons = findMatchingAddons(intent);
			recommendInfo = addons.size() > 0 ? addons.get(0) : null;
		}
		return recommendInfo;
	}

    // 根据插件的安装、下载状态及网络情况确定推荐状态，满足条件时触发静默下载
    final RecommendResult resolveState(AddonRecommendInfo rInfo) throws Exception {
    	// AddonStatusCheckState catches this and ends the chain.
    	if(rInfo == null) {
    		throw new Exception(getClass().getName() + "RecommandState null");
    	}
    	RecommendRequest request = new RecommendRequest();
    	request.wifiOnly = rInfo.wifi != 0;
    	request.url = rInfo.url;
    	request.addonId = rInfo.addon_id;
    	// intent is read without a check here and in getRecommendInfo, so it must be set before
    	// the chain starts.
    	request.dataUrl = intent.getDataString();
    	// The static instance is set by the SilentDownloadManager constructor, and
    	// RecommendMessageReceiver creates one. It is dereferenced below when no downloaded task
    	// is found, so a manager must exist by then.
    	SilentDownloadManager manager = SilentDownloadManager.instance;
    	RecommendResult result = new RecommendResult();
    	if (request.addonId != null && request.dataUrl != null) {
    		String addonId = request.addonId;
    		// The first hit decides the result, in this order: installed; then a task from
    		// findTask(addonId, true) whose file exists; then a matching APK in the save
    		// directory. Only then come the network branches.
    		if (SilentDownloadManager.isAddonInstalled(addonId)) {
    			result.status = RecommendStatus.INSTALLED;
    		} else {
    			SilentDownloadTask downloadedTask = SilentDownloadManager.findTask(addonId, true);
    			boolean downloaded = false;
    			if (downloadedTask != null) {
    				result.status = RecommendStatus.DOWNLOADED;
    				result.filePath = SilentDownloadManager.getTaskPath(downloadedTask.taskData);
    				downloaded = true;
    			} else {
    				File apkFile = manager.findDownloadedApk(addonId, manager.context.getPackageManager());
    				if (apkFile != null) {
    					result.status = RecommendStatus.DOWNLOADED;
    					result.filePath = apkFile.getAbsolutePath();
    					downloaded = true;
    				}
    			}
    			if (!downloaded) {
    				// Type 0 leaves the status unset and type 1 gives NETWORK_2G. Any value other
    				// than 2 or 3 falls through both branches below without setting a status.
    				int networkType = AppInfo.getNetworkType();
    				if (networkType != 0) {
    					if (networkType == 1) {
    						result.status = RecommendStatus.NETWORK_2G;
    					} else {
    						boolean taskHandled = false;
    						SilentDownloadTask pendingTask = SilentDownloadManager.findTask(addonId, false);
    						// An existing task from findTask(addonId, false) always decides the
    						// result, and no new download is started. The default is
    						// DOWNLOAD_PAUSE. download_state 1006 or expiry overrides it, and both
    						// also delete the file through removeTask. On type 3 it becomes
    						// DOWNLOADING after setTaskEnabled(..., false).
    						if (pendingTask != null) {
    							DownloadTaskData taskData = pendingTask.taskData;
    							result.status = RecommendStatus.DOWNLOAD_PAUSE;
    							if (taskData.getInt("download_state") == 1006) {
    								result.status = RecommendStatus.DOWNLOAD_ERROR;
    								SilentDownloadManager.removeTask(taskData);
    							} else if (pendingTask.isExpired()) {
    								result.status = RecommendStatus.DOWNLOAD_TIMEOUT;
    								SilentDownloadManager.removeTask(taskData);
    							} else if (networkType == 3) {
    								DownloadTaskCenter.getInstance();
    								DownloadTaskManager.setTaskEnabled(taskData.getInt("download_taskid"), false);
    								result.status = RecommendStatus.DOWNLOADING;
    							}
    							taskHandled = true;
    						}
    						if (!taskHandled) {
    							String dataUrl = request.dataUrl;
    							boolean mobileHandled = false;
    							if (networkType == 2) {
    								// The page's last visit time is stored under a key derived by
    								// toSettingKey. The first visit records it. A visit more than
    								// a day away, in either direction because of Math.abs, reports
    								// VISIT_TIMEOUT and restarts the clock. A visit within the day
    								// leaves the status unset.
    								String visitKey = SilentDownloadManager.toSettingKey(dataUrl);
    								long lastVisit = SettingFlags.getLongValue(visitKey);
    								if (lastVisit <= 0L) {
    									SettingFlags.setLongValue(visitKey, System.currentTimeMillis());
    									result.status = RecommendStatus.NETWORK_3G4G_FIRST_VISIT;
    								} else if (Math.abs(System.currentTimeMillis() - lastVisit) > dayMillis) {
    									result.status = RecommendStatus.NETWORK_3G4G_VISIT_TIMEOUT;
    									SettingFlags.setLongValue(visitKey, System.currentTimeMillis());
    								}
    								mobileHandled = true;
    							}
    							if (!mobileHandled && networkType == 3) {
    								// Each condition is checked in order, and the first unmet one
    								// picks the status: the addon's wifi flag, the
    								// DownloadWifiAutoDownload setting, more than 100 after
    								// dividing the available space by 1024 twice, and a positive
    								// maximum task count.
    								if (request.wifiOnly) {
    									if (SettingModel.getBooleanValueByKey("DownloadWifiAutoDownload")) {
    										if (FileUtil.getAvailableSpace(StoragePathHelper.getSavePath()) / 1024L / 1024L > 100L) {
    											int maxTask = SilentDownloadManager.getMaxAutoTask();
    											if (maxTask > 0) {
    												manager.silentDownload(request.url, request.addonId, maxTask);
    												result.status = RecommendStatus.DOWNLOADING;
    											} else {
    												result.status = RecommendStatus.TASK_NUM_LIMIT;
    											}
    										} else {
    											DownloadTaskCenter.getInstance().deleteTasks(5);
    											String tempDir = SilentDownloadManager.getTempDir();
    											new File(tempDir).delete();
    											result.status = RecommendStatus.STORAGE_FULL;
    										}
    									} else {
    										result.status = RecommendStatus.SETTING_DISABLE;
    									}
    								} else {
    									result.status = RecommendStatus.AUTO_DOWNLOAD_DISABLE;
    								}
    							}
    						}
    					}
    				}
    			}
    		}
    	}
    	return result;
    }
}
