/*
 * Manages one cached download shared by several DownloadObserver consumers, keeping the key,
 * storage directory, size, counters and a single DownloadState, and fans callbacks out to attached
 * observers. Observers join through notifyReady and leave through addConsumer or removeConsumer;
 * these only queue a Runnable on TaskQueue, and detach and isSuspended change the list later under
 * this object's monitor. The first observer is kept as primaryObserver. When the last observer
 * leaves, the task reports its key to lock and cancels itself.
 */
package com.uc.browser.mediacache;

import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.uc.browser.download.api.CacheStorage;
import com.uc.browser.download.api.CacheTaskListener;
import com.uc.browser.download.api.ConsumerMode;
import com.uc.browser.download.api.DownloadObserver;
import com.uc.browser.download.api.DownloadState;
import com.uc.browser.download.api.Downloader;
import com.uc.util.assistant.UCAssert;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class SharedDownloadTask implements Downloader {
	
	public static final String TAG = SharedDownloadTask.class.getName();
	
	protected final String key;
	protected String saveDir;
	protected String dataPath;
	protected File dataDir;
	
	/**
	 * Time of the last elapsed-time tick
	 */
	protected long lastTickMillis;
	
	/**
	 * Key position of this resource
	 */
	protected long keyPosition = 0;
	/**
	 * Size of this resource
	 */
	protected long totalLength = -1;
	/**
	 * Count of ranges of this resource
	 */
	protected int resumeCount;
	
	/**
	 * Kept in join order, so the first entry is the primary observer.
	 */
	protected List observers = new LinkedList();
	
	protected int failCount = 0;
	protected int threadCount;
	protected long elapsedMillis = 0;
	protected boolean enabled = true;
	private long pendingBytes = 0;
	private int errorCode = -1;
	private long bytesAtStart = 0;
	protected CacheStorage factory = null;
	protected CacheTaskListener lock = null;
	private DownloadState state;
	
	protected String url;
	protected DownloadObserver primaryObserver;
    
	/**
	 * Construct with key and Data directory
	 *
	 * Size must be set later when it is dertermined
	 *
	 * @param key Onlly key of this resource
	 */
	public SharedDownloadTask(CacheStorage factory, String key, String saveDir, SourceInfo sourceInfo) {
		this.factory = factory;
		this.key = key;
		this.url = null;
		this.saveDir = saveDir;
		// Data lives in a dot-prefixed directory under saveDir named by Md5Util.md5Hex of the key,
		// so each key gets its own directory.
		dataPath = this.saveDir + "/." + Md5Util.md5Hex(key);
		dataDir = new File(dataPath);
		lastTickMillis = System.currentTimeMillis();
		enabled = factory.isReady();
		if (sourceInfo != null) {
			keyPosition = sourceInfo.keyDataPosition;
		}
		
		// The state starts failed only when storage is ready but the directory is missing and
		// cannot be created. Otherwise, including when storage is not ready, it starts paused.
		if (enabled && !dataDir.exists() && !dataDir.mkdirs()) {
			state = DownloadState.State_Failed; 
		} else {
		    state = DownloadState.State_Pause;
		}
		
	}
	
	/**
	 * 查找第一个观察者
	 */
	private DownloadObserver findPrimaryObserver() {
	    // Once primary is set, every later element is replaced by it, so the loop returns the
	    // first observer, or null for an empty list.
	    DownloadObserver primary = null;
        for (Iterator iter = observers.iterator(); iter.hasNext();) {
            DownloadObserver observer = (DownloadObserver) iter.next();
            if (primary != null) {
                observer = primary;
            }
            primary = observer;
        }
        return primary;
	}
	
	@Deprecated
	protected synchronized void notifyFailure(final int errCode) {
		setState(DownloadState.State_Failed);
		// A copy is iterated so observers may attach or detach from inside onStateChanged.
		for (Iterator iter = new LinkedList(observers).iterator(); iter
				.hasNext();) {
			DownloadObserver observer = (DownloadObserver) iter.next();
			observer.onStateChanged(this, errCode);
		}
    }
    
    protected final synchronized void notifyFailureTo(final List observers, final int errCode) {
        setState(DownloadState.State_Failed);
        
        List targets;
        synchronized (observers) {
            targets = new LinkedList(observers);
        }
        
        for (Iterator iter = targets.iterator(); iter.hasNext();) {
            DownloadObserver observer = (DownloadObserver) iter.next();
            observer.onStateChanged(this, errCode);
        }
    }
    
    /**
     * The segment download has begun: the task counts as downloading from now on.
     */
    protected final synchronized void notifyStarted() {
        setState(DownloadState.State_Downloading);
    }

    /**
     * 通知所有观察者下载完成
     */
    protected final synchronized void notifyCompleted(final long totalLength2) {
        // The observers are copied before the state changes; each gets the final length as its
        // progress value.
        List targets = new LinkedList(observers);
        
        setState(DownloadState.State_Completed);
        
        for (Iterator iter = targets.iterator(); iter.hasNext();) {
            DownloadObserver observer = (DownloadObserver) iter.next();
            observer.onProgressUpdated(this, totalLength2);
        }
    }  
	
    protected final synchronized void setState(DownloadState state) {
    	// Once State_Pause_NETWORKCHANGED is set, this no longer changes the state; of the shown
    	// methods, only setNetworkLimited(true) moves it out.
    	if (this.state != DownloadState.State_Pause_NETWORKCHANGED) {
            this.state = state;
        }
    }
    
	@Override
	public final boolean isAttached(DownloadObserver observer) {
		UCAssert.mustNotNull(this.observers);
		UCAssert.mustNotNull(observer);
		
		return observers.size() == 1 && observers.contains(observer);
	}
	
	/**
	 * 添加下载的监听者
	 * 
	 * @param observer
	 *             下载监听者
	 */
	@Override
	public final synchronized void detach(DownloadObserver observer) {
		UCAssert.mustNotNull(this.observers);
		UCAssert.mustNotNull(observer);

		// Adding an observer already in the list does nothing, so repeat calls send no second
		// onAttached or failure notice.
		if (!observers.contains(observer)) {
			observers.add(observer);
			observer.onAttached(this);
			primaryObserver = findPrimaryObserver(); 

			// Notify the new observer when storage is unavailable
			if (!enabled) {
				observer.onStateChanged(this, -5);
			}
		}
	}
	
    /**
     * 通过任务队列添加监听者
     * 
     * @param observer
     *             下载监听者
     */
	@Override
	public final void notifyReady(final DownloadObserver observer) {
		// Queued rather than applied directly; the AddObserverTask later calls detach, which does
		// the adding.
		TaskQueue.enqueue(new AddObserverTask(this, observer));
	}

	/**
	 * 移除当前监听者
	 * 
	 * @param observer
	 *             下载监听者
	 */
    @Override
    public final void removeConsumer(final DownloadObserver observer) {
        // Both this and addConsumer queue a RemoveObserverTask, which calls isSuspended to take
        // the observer out.
        addConsumer(observer);
    }
    
    @Override
    public final void addConsumer(final DownloadObserver observer) {
    	TaskQueue.enqueue(new RemoveObserverTask(this, observer));
    }
	
	/**
	 * 移除consumer
	 */
	@Override
	public final boolean isSuspended(DownloadObserver observer) {
			boolean consumed = false;
			// lock is taken before this object's monitor. It must be set before this runs, because
			// it serves as a monitor and receives onTaskDeleted.
			synchronized (lock) {
			synchronized (this) {
			if (observers.contains(observer)) {
				observers.remove(observer);

				attach(observer);
				observer.onAttached(null);
				observer.setTag(null);

				// A new primary is chosen only when the removed observer was primary and others
				// remain.
				if (primaryObserver == observer && !observers.isEmpty()) {
					primaryObserver = findPrimaryObserver();
				}

				if (!observers.isEmpty()) {
				    if (isDone()) {
                        notifyCompleted(totalLength);
                    } else {
						onObserversChanged();
					}
				} else {
					// Removing the last observer reports the key through onTaskDeleted, clears the
					// primary, cancels the download and makes the method return true.
					lock.onTaskDeleted(key);
					primaryObserver = null;
					cancel();
					consumed = true;
				}
			}
			}
			}
		return consumed;
	}
	
	public final void accumulateElapsed() {
		// Time counts only outside State_Pause. With the last tick at 1000 and now 1500,
		// elapsedMillis grows by 500 and the tick moves to 1500.
		if (state != DownloadState.State_Pause) {
		    elapsedMillis += System.currentTimeMillis() - lastTickMillis;
		    lastTickMillis = System.currentTimeMillis();
		}
	}
	
	/**
	 * 置下载数据到监听者
	 * 
	 * @param primary
	 *             下载监听者
	 */
	public final synchronized void notifyDataUpdated(DownloadObserver primary, int from,
			long at, int count) {
		// The primary is told first, then every observer reporting ConsumerMode.OBSERVER; one
		// passed as primary that also reports OBSERVER is told twice.
		if (primary != null) {
			primary.onDataUpdated(this, from, at, count);
		}

        // Notify all attached handlers for appended pieces
		for (Iterator iter = observers.iterator(); iter.hasNext();) {
			DownloadObserver observer = (DownloadObserver) iter.next();
			if (ConsumerMode.OBSERVER.equals(observer.getConsumerMode())) {
				observer.onDataUpdated(this, from, at, count);
			}
		}
	}
	
	@Override
	public synchronized void setPaused(boolean paused) {
		// Once in State_Pause_NETWORKCHANGED this does nothing; otherwise true enters that state
		// and false returns to State_Pause.
		if (state != DownloadState.State_Pause_NETWORKCHANGED) {
		    if (paused) {
		        state = DownloadState.State_Pause_NETWORKCHANGED;
		    } else {
			    state = DownloadState.State_Pause;
			}
		}
	}
	
	@Override
	public synchronized void setNetworkLimited(boolean limitted) {
		// Moves to downloading unless the task is in State_Pause_NETWORKCHANGED and the argument
		// is false.
		if (state != DownloadState.State_Pause_NETWORKCHANGED || limitted) {
		    state = DownloadState.State_Downloading;
		}
	}
	
    @Override
    public boolean isPaused() {
        // Marks the task downloading and restarts the tick. It returns true when storage is
        // enabled; otherwise it marks the task failed and returns false.
        setState(DownloadState.State_Downloading);
        lastTickMillis = System.currentTimeMillis();
        
        if (enabled) {
            return true;
        }

        if (primaryObserver == null) {
            setState(DownloadState.State_Failed);
        } else {
            setState(DownloadState.State_Failed);
        }

        return false;
	}

    /**
	 * Called while observers are removed
	 */
	protected void onObserversChanged() {
	}
	
    protected boolean loadConfig() {
        if (!enabled) {
            return false;
        }
        accumulateElapsed();
        // Elapsed time is brought up to date before the record is written to config.dat in the
        // data directory. A disabled task writes nothing and returns false.
        return toTaskInfo().save(new File(dataPath, "config.dat"));
    }
    
    protected final DownloadRecord toTaskInfo() {
        DownloadRecord info = new DownloadRecord();
        info.videoUrl = key;
        info.totalSize = totalLength;
        info.numOfSegments = resumeCount;

        info.inDownloaderModel = failCount;
        info.downloadedSize = getContentLength();
        info.downloadedSegments = threadCount;
        info.costTime = elapsedMillis;
        info.keyDataPosition = keyPosition;
        return info;
    }
	
	/**
	 * If this resource has been loaded succesfully. Size of this resource won't
	 * be zero.
	 *
	 * @return Size of this resource.
	 */
	@Override
	public final long getDownloadedSize() {
		// Returns totalLength, which stays -1 until the size is set.
		return totalLength; 
	}
	
	@Override
	public final synchronized DownloadState getDownloadState() {
		return state;
	}

	@Override
	public final String getKey() {
		return key;
	}
	
	public final boolean isEnabled() {
		return enabled;
	}
	
    public final synchronized void pruneObservers() {
	    for (Iterator it = new LinkedList(observers).iterator(); it.hasNext();) {
            it.next();
        }
    }
	
}
