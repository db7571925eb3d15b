/*
 * Abstract base for one sync type. The constructor makes sure the channel manager holds an entry
 * for the type's channel, and subclasses implement the start, request, result and state hooks.
 * createTask builds requests stamped with the current session, and hasDuplicate lets startSync
 * skip a type already queued. requestSync retries once through startSync with flow 3 and then
 * gives up.
 */
package com.uc.browser.cloudsync;

import com.MelvaLor.model.CloudSyncModel;
import com.uc.browser.cloudsync.channel.ChannelEntry;
import com.uc.browser.cloudsync.channel.ChannelIds;
import com.uc.browser.cloudsync.channel.ChannelManager;
import com.uc.browser.channel.base.SyncResponse;
import com.uc.browser.cloudsync.channel.SyncResponseListener;
import com.uc.browser.cloudsync.channel.TaskCallback;
import com.uc.util.system.SystemUtil;

/**
 * 同步任务基类.
 */
public abstract class SyncTask implements SyncResponseListener {

	private static final String TAG = SyncTask.class.getName();

	// 同步业务类型
	public int syncType;

	protected int pendingCount;

	/**
	 * 会话ID
	 */
	public int sessionId;

	/**
	 * 同步状态监听
	 */
	public SyncListener listener;

	/**
	 * 同步状态
	 */
	public volatile int status = 0;

	/**
	 * 是否执行同步任务
	 */
	public volatile boolean enabled = true;

	/**
	 * 初始会话方式
	 */
	protected int syncMode = 1;

	String pendingKey = "";

	/**
	 * 错误计数
	 */
	int errorCount = 0;

	/*
	 * 重试计数
	 */
	int retryCount = 0;

	int lastId = 0;

	public long lastUpdateTime;

	/**
	 * 构造器
	 * 
	 * @param syncType
	 *            业务类型
	 */
	public SyncTask(int syncType) {
		this.syncType = syncType;

		ChannelManager channelManager = ChannelManager.getInstance();
		int channelId = ChannelIds.toChannel(this.syncType);
		// The check and insert share the entries lock, so two tasks mapping to one channel
		// register only once and the first task keeps the entry.
		synchronized (channelManager.entries) {
			if ((ChannelEntry) channelManager.entries.get(channelId) == null) {
				ChannelEntry entry = new ChannelEntry(this);
				channelManager.entries.put(channelId, entry);
			}
		}
	}

	protected abstract void onEvent(int eventCode);

	protected abstract void startSync(int syncMode, TaskCallback callback);

	protected abstract void onResult(SyncResponse response);

	protected abstract void onRequest(SyncResponse response);

	protected abstract void onStart();

	public abstract void enableSync();

	public abstract void clearSyncState();

	protected abstract boolean isEnabled();

	/**
	 * 是否有重复同步请求
	 * 
	 * @return true，有重复同步
	 */
	public final boolean hasDuplicate() {
		boolean hasSame = false;
		ChannelManager channelManager = ChannelManager.getInstance();
		if (channelManager.hasChannel(ChannelIds.toChannel(syncType))) {
			StringBuilder sb = new StringBuilder("Has dup Sync Type");
			sb.append(syncType);
			hasSame = true;
		}
		return hasSame;
	}

	/**
	 * 初始化同步数据.
	 * 
	 * @param typeCount
	 *            发起请求的类型
	 * @return 同步数据
	 */
	public final com.uc.browser.channel.base.SyncTask createTask(int typeCount) {
		// Every request gets version 2048, errorCode 1 and the current sessionId in pendingCount;
		// callers then set priority and items.
		com.uc.browser.channel.base.SyncTask task = new com.uc.browser.channel.base.SyncTask(ChannelIds.toChannel(syncType), typeCount);
		task.version = 2048;
		task.errorCode = 1;
		task.pendingCount = sessionId;
		return task;
	}

	/**
	 * 请求同步.
	 * 
	 * @return 是否可重复请求
	 */
	public final boolean requestSync() {
		boolean requestable = false;
		// Alternates between calls. The first call starts a flow-3 sync and returns true; the next
		// reports event 4001, resets the counter and returns false. Example: the counter goes 1
		// (retry), then 2 and back to 0 (give up), then 1 (retry again).
		pendingCount++;
		if (pendingCount > 1) {
			onEvent(4001);
			pendingCount = 0;
		} else {
			// Status is reset even when the task is disabled and nothing starts.
			status = 0;
			if (enabled) {
				startSync(3, new StopSyncCallback(this));
			}
			requestable = true;
		}
		return requestable;
	}

	public static void updateLastSyncTime() {
		// Stored as text in the pattern yyyy-MM-dd HH:mm:ss.
		CloudSyncModel.setLastSyncTime(SystemUtil.createDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(Long.valueOf(System.currentTimeMillis())));
	}
}
