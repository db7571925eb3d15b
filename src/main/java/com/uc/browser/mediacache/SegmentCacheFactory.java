/*
 * Serves source fragments to a media proxy, backing eligible requests with the segment cache and
 * passing all other requests to the core factory. get registers a fragment under its url, reusing
 * a recycled fragment that is still alive. It then starts or reuses the url's downloader and seeks
 * it to the range start. put undoes this, and when a url's last fragment comes back it cancels the
 * downloader and forgets the url. query describes a url from its live downloader or from the
 * config file saved in its cache folder.
 */
package com.uc.browser.mediacache;

import com.MelvaLor.Public.Interface.media.proxy.Range;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragment;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.uc.browser.download.api.CacheStorage;
import com.uc.browser.download.api.DownloadObserver;
import com.uc.browser.download.api.DownloadState;
import com.uc.browser.download.api.Downloader;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.mediaplayer.stats.StatEventFactory;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.upload.StatsRecord;
import com.uc.stat.wa.WaStat;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.assistant.UCAssert;
import com.uc.upload.FileUtil;
import com.uc.util.system.AppInfo;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class SegmentCacheFactory implements SourceFragmentFactory, NotifyListener {
	/**
	 * Maps each active url to its fragments and total length; an entry lives from the first get
	 * for a url until its last fragment is put back.
	 */
	HashMap<String, UrlEntry> m_segs = new HashMap<String, UrlEntry>();
	/**
	 * Observers grouped by downloader key; get notifies each one through the downloader, and
	 * cancelPending detaches them when the url is dropped.
	 */
	public HashMap<String, WaiterList> m_pieceDownloadReusMap = new HashMap<String,
	WaiterList>();
	public VideoCacheManager fsFactory = new VideoCacheManager();
	/**
	 * Urls listed here are always passed to the core factory.
	 */
	private List<String> m_unSupportSegFactory = new ArrayList<String>();
	private String networkName = "unknown";
	/**
	 * Weak references to returned fragments, registered with recycleQueue so that fragments
	 * already garbage-collected can be purged before reuse.
	 */
	private LinkedList<WeakReference<CachedFragment>> recycleList = new LinkedList<
	WeakReference<CachedFragment>>();
	private ReferenceQueue<CachedFragment> recycleQueue = new ReferenceQueue<CachedFragment>();
	/**
	 * Caps the get stats events and the put stats events at 500 each per factory instance.
	 */
	private static final int REPORT_LIMIT = 500;

	private int getCount = 0;
	private int putCount = 0;
	/**
	 * Field initializers run before the constructor body, so environment already exists when it is
	 * handed to fsFactory below.
	 */
	CacheStorage environment = new CacheEnvironment(this);

	public SegmentCacheFactory() {
		super();
		this.fsFactory.storage = this.environment;
		this.networkName = AppInfo.getNetworkName();
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_69);
		// The initial cleanup runs later through the scheduler, not on the constructing thread.
		TaskScheduler.post(1, new ManagerInitTask(
		this));
	}

	@Override
	public SourceFragment get(SourceInfo info, Range range) {
		boolean isFactorySupport = false;
		// Makes sure the cache directory exists before anything in it is used.
		this.environment.clear();
		UCAssert.mustOk(range.end > range.start && range.start >= 0, "range is wrong");
		UCAssert.mustOk(info.length >= range.end, "source length is illeagle");
		String key = info.url;
		String url = info.url;
		// The segment cache is used only when the url is not excluded, environment.isReady()
		// holds, the range is non-empty and within the source, and the source type is 5; each
		// rejected range case reports its own piece error code.
		if (this.m_unSupportSegFactory.contains(url) || !environment.isReady()) {
			isFactorySupport = false;
		} else if (range.end > range.start && range.start >= 0L) {
			if (range.end > info.length) {
				PlayerStatsReporter.reportPieceError(1, 2);
			} else if (info.type != 5) {
				PlayerStatsReporter.reportPieceError(1, 6);
			} else {
				isFactorySupport = true;
			}
		} else {
			PlayerStatsReporter.reportPieceError(1, 1);
		}

		SourceFragment ret;
		if (!isFactorySupport) {
			ret = SourceFragmentFactory.Factory.getCoreFactory().get(info, range);
		} else {
			UrlEntry urlSeg;
			if (!this.m_segs.containsKey(key)) {
				urlSeg = new UrlEntry();
				urlSeg.length = info.length;
				this.m_segs.put(key, urlSeg);
			} else {
				urlSeg = this.m_segs.get(key);
			}
			Reference<? extends CachedFragment> ref;
			// Drops references whose fragments were already collected, so the reuse loop below
			// sees fewer dead entries.
			while ((ref = recycleQueue.poll()) != null) {
				recycleList.remove(ref);
			}

			CachedFragment sfl = null;
			// Takes references from the tail, discarding dead ones, until one still yields a
			// fragment; that fragment is wiped and rebound to the new request.
			for (int i = recycleList.size() - 1; i >= 0; --i) {
				sfl = recycleList.removeLast().get();
				if (sfl != null) {
					sfl.range = null;
					sfl.sourceInfo = null;
					sfl.maxAttempts = 0;
					sfl.consumer = null;
					sfl.lastAvailable = 0;
					sfl.startTime = 0L;
					sfl.readyTime = 0L;
					sfl.rangeLength = 0L;
					Arrays.fill(sfl.tempBuffer, (byte) 0);
					sfl.buffer.clear();
					sfl.reset(info, range);
					break;
				}
			}

			if (sfl == null) {
				sfl = new CachedFragment(info, range);
			}
			// The newest fragment goes first; put removes it again, and the url entry is dropped
			// when the list empties.
			urlSeg.fragments.addFirst(sfl);
			Downloader task = this.fsFactory.getDownloader(key);
			// A new url gets a download task; an existing task that has failed has isPaused called
			// on it.
			if (task == null) {
				this.fsFactory.addTask(key, info);
			} else if (DownloadState.State_Failed.equals(task.getDownloadState())) {
				task.isPaused();
			}
			if (getCount < REPORT_LIMIT) {
				getCount++;
				String rootPath = DownloadManager.getDownloadPath();
				long avail = StringUtils2.isNotEmpty(rootPath) ? FileUtil.getAvailableSize(rootPath) : 0L;
				StatsRecord event = StatEventFactory.createEvent("ac_pc_getsf");
				event.put("pc_r_s", Long.toString(range.start));
				event.put("pc_r_e", Long.toString(range.end));
				event.put("dl_lg", Long.toString(info.length));
				event.put("dl_pala", Long.toString(avail));
				event.put("v_dt", PlayerStatsReporter.getSourceCode(info.type));
				WaStat.getInstance().commit(event);
			}
			if (task == null) {
				// addTask returns nothing, so the task is fetched again by key.
				task = this.fsFactory.getDownloader(key);
			}
			UCAssert.mustNotNull(task);
			task.detach(sfl);
			task.seek(sfl, sfl.range.start);
			String a = task.getKey();
			// Observers already waiting under this downloader's key are notified once the new
			// fragment is positioned.
			WaiterList waiterList = this.m_pieceDownloadReusMap.get(a);
			if (waiterList != null && waiterList.waiters != null) {
				for (DownloadObserver observer : waiterList.waiters) {
					task.notifyReady(observer);
				}
			}
			// A fragment is returned only if the network is up or its range start is already
			// available, and the task has not failed; otherwise it goes straight back through put
			// and null is returned.
			if (AppInfo.isNetworkConnected() || task.isRangeReady(sfl.range.start)) {
				if (DownloadState.State_Failed.equals(task.getDownloadState())) {
					put(sfl);
					sfl = null;
				}
				ret = sfl;
			} else {
				put(sfl);
				ret = null;
			}
		}
		return ret;
	}

	@Override
	public void put(SourceFragment sf) {
		// Fragments this factory did not create, or that are no longer registered under their url,
		// go back to the core factory.
		if (!(sf instanceof CachedFragment)) {
			SourceFragmentFactory.Factory.getCoreFactory().put(sf);
		} else {
			CachedFragment segFLReader = (CachedFragment) sf;
			String key = segFLReader.sourceInfo.url;
			Downloader file = this.fsFactory.getDownloader(key);
			UrlEntry segs = this.m_segs.get(key);
			if (segs == null || !segs.fragments.contains(segFLReader)) {
				SourceFragmentFactory.Factory.getCoreFactory().put(sf);
			} else {
				if (putCount < REPORT_LIMIT) {
					putCount++;
					StatsRecord event = StatEventFactory.createEvent("ac_pc_putsf");
					event.put("pc_r_s", Long.toString(segFLReader.getRange().start));
					event.put("pc_r_e", Long.toString(segFLReader.getRange().end));
					event.put("pc_seg_len", Long.toString(segFLReader.rangeLength));
					event.put("ev_tt", Long.toString(System.currentTimeMillis()
					- segFLReader.startTime));
					event.put("dl_lg", Long.toString(segFLReader.sourceInfo.length));
					event.put("v_dt", PlayerStatsReporter.getSourceCode(segFLReader
					.getSourceInfo().type));
					event.put("pc_data_ready", Long.toString(segFLReader.readyTime
					- segFLReader.startTime));
					WaStat.getInstance().commit(event);
				}
				file.isSuspended(segFLReader);
				// The weak reference lets get reuse this fragment while it is still reachable,
				// without keeping it alive.
				recycleList.add(new WeakReference<CachedFragment>(segFLReader, recycleQueue));
				segs.fragments.remove(segFLReader);
				// After the url's last fragment, waiting observers are detached, the download task
				// is cancelled and the url is forgotten, so the next get starts a fresh entry and
				// task.
				if (segs.fragments.isEmpty()) {
					cancelPending(file);
					this.fsFactory.cancelTask(key);
					this.m_segs.remove(key);
				}
			}
		}
	}

	@Override
	public void check() {
		TaskQueue.flush();
	}

	@Override
	public SourceInfo query(String sourceUrl) {
		this.environment.clear();
		VideoCacheManager manager = this.fsFactory;
		SourceInfo entry = new SourceInfo();
		Downloader task = manager.getDownloader(sourceUrl);
		// A live downloader answers directly with its content length and key, always as type 5.
		if (task != null) {
			entry.length = task.getContentLength();
			entry.url = task.getKey();
			entry.type = 5;
		} else {
			String dirName = Md5Util.md5Hex(sourceUrl);
			// The cache folder name is "." plus the md5 hex of the url. A negative state means no
			// usable cache; 0 maps to type 5, 1 to type 1 and any other value to type 0.
			int cacheState = VideoCacheManager.checkMediaDir(new File(manager.storage.getDir(), "." + dirName));
			if (cacheState < 0) {
				entry = null;
			} else {
				if (cacheState == 0) {
					entry.type = 5;
				} else if (cacheState == 1) {
					entry.type = 1;
				} else {
					entry.type = 0;
				}
				File configFile = new File(manager.storage.getDir() + "." + dirName, "config.dat");
				DownloadRecord config = new DownloadRecord();
				// The config must load and report versionFound; otherwise the query returns null
				// even though the folder exists.
				if (config.load(configFile) && config.versionFound) {
					entry.length = config.totalSize;
					entry.url = config.videoUrl;
					entry.keyDataPosition = config.keyDataPosition;
				} else {
					entry = null;
				}
			}
		}
		if (entry != null) {
			StatsRecord event = StatEventFactory.createEvent("ac_pc_qry");
			event.put("v_dt", PlayerStatsReporter.getSourceCode(entry.type));
			event.put("dl_lg", String.valueOf(entry.length));
			WaStat.getInstance().commit(event);
		}
		return entry;
	}

	@Override
	public void notify(NotifyEvent e) {
		if (e != null && e.type == NotificationCenter.NOTIFY_ID_69) {
			String network = AppInfo.getNetworkName();
			// Only a real change of network name is recorded, and an event is sent only while some
			// url is active.
			if (!StringUtils2.isEqual(this.networkName, network)) {
				this.networkName = network;
				if (!this.m_segs.isEmpty()) {
					String dl = this.networkName;
					StatsRecord event = StatEventFactory.createEvent("ac_pc_net");
					event.put("n_ap", dl);
					WaStat.getInstance().commit(event);
				}
			}
		}
	}

	public final void cleanIndex() {
		VideoCacheManager vcm = this.fsFactory;
		// Same async path as the startup cleanup, but with the IndexCleaner policy.
		new IndexCleaner(vcm).cleanAsync(vcm.storage);
	}

	private void cancelPending(Downloader file) {
		String fileKey = file.getKey();
		// Waiters are grouped under the downloader's key, the same key get used when notifying
		// them.
		WaiterList waitList = m_pieceDownloadReusMap.get(fileKey);
		if (waitList != null && waitList.waiters != null) {
			for (DownloadObserver put : waitList.waiters) {
				file.removeConsumer(put);
			}
		}
	}
}
