/*
 * Keeps one process-wide prefetch coordinator that owns a shared RequestQueue and at most one
 * pending prefetch listener. Callers first obtain it with a Context. That first call builds the
 * queue, sets the data directory, initialises networking, registers the network state listener and
 * loads host rules. request starts a prefetch through doRequest and keeps its listener as the
 * pending prefetch. A later matching main-frame request passed to doRequest is handed to that
 * listener instead of going to the network, while a mismatch releases it. Hits and mismatches are
 * counted as keys in PreloadStat.
 */
package com.MelvaLor.Network;

import android.content.Context;

import com.MelvaLor.Network.core.NetworkInit;
import com.MelvaLor.business.rules.ConfigManager;
import com.MelvaLor.business.stat.PreloadStat;
import com.MelvaLor.uc.UcAppHolder;
import com.MelvaLor.utils.FileUtils;

import java.util.Map;

public final class PrefetchManager {
    private static PrefetchManager instance = null;
    public PrefetchLoadListener prefetchListener = null;
    public RequestQueue requestManager;

    /**
     * Returns null until getInstance(Context) has created the instance.
     */
    public static synchronized PrefetchManager getInstance() {
        return instance;
    }

    public static synchronized PrefetchManager getInstance(Context context) {
        // Stores the application context, never the caller's own; after the first call the
        // argument is not used.
        return instance == null ? instance = new PrefetchManager(context.getApplicationContext())
                : instance;
    }

    private PrefetchManager(Context context) {
        this.requestManager = new RequestQueue(context, RequestQueue.threadsForType1);
        FileUtils.setDataDir(context.getApplicationInfo().dataDir);
        NetworkInit.init(2, null);
        UcAppHolder appHolder = UcAppHolder.getInstance();
        // Only fills the shared app context when nothing set it before, so an earlier value wins.
        if (appHolder.appContext == null) {
            appHolder.appContext = context.getApplicationContext();
        }
        UcAppHolder holder = UcAppHolder.getInstance();
        NetworkStateManager nsm = NetworkStateManager.getInstance();
        new StringBuilder("Thread :").append(Thread.currentThread().getName()).append(" add new Listener :").append(nsm);
        if (nsm != null) {
            // The contains check and add run under the list's lock together; a listener already
            // present is neither added again nor announced again with message 1000. Exceptions
            // here are swallowed so construction continues.
            synchronized (holder.listeners) {
                try {
                    if (!holder.listeners.contains(nsm)) {
                        holder.listeners.add(nsm);
                        holder.sendMessage(holder.obtainMessage(1000, 0, 0, nsm));
                    }
                } catch (Exception ignored) {
                }
            }
        }
        HostRuleManager.getInstance().loadRules(
                ConfigManager.getInstance().getStoredValue("bwlist_apps_call_forbid"));
    }

    public final boolean request(String url, String contentType, boolean forceReload, Map headers,
            Map params, PrefetchLoadListener listener, int priority, Map extras, Map extra2,
            int timeout) {
        // The active thread count is stored in preloadLimit before the check, whether or not a
        // prefetch is started.
        PreloadStat.getInstance().preloadLimit = requestManager.threadPool.getActiveCount();
        // A prefetch starts only when more than three pool threads are active: with 4 active the
        // call proceeds, with 3 it records h_125 and returns false.
        if (requestManager.threadPool.getActiveCount() > 3) {
            try {
                // Only one prefetch is pending at a time, so an earlier listener is released and
                // dropped before the new one is issued.
                if (prefetchListener != null) {
                    PreloadStat.getInstance().recordKey("h_117");
                    prefetchListener.releaseListener();
                    prefetchListener = null;
                }
                PreloadStat.getInstance().recordKey("h_111");
                if (forceReload) {
                    PreloadStat.getInstance().recordKey("h_119");
                }
                // Arguments map by position: extras and extra2 fill doRequest's uploadFiles and
                // extras slots, timeout widens to long, listener becomes the RequestListener,
                // priority the chunkSize and 3 the maxRetries.
                boolean result = doRequest(url, contentType, forceReload, headers, params, extras,
                        extra2, timeout, listener, priority, 3);
                // The listener becomes the pending prefetch even when doRequest returned false.
                prefetchListener = listener;
                return result;
            } catch (Exception ignored) {
            }
            return false;
        }
        PreloadStat.getInstance().recordKey("h_125");
        return false;
    }

    /**
     * Either hands the request to the pending prefetch or submits it to a queue, returning true in
     * both cases and false only when an exception is caught.
     */
    public final boolean doRequest(String url, final String contentType, boolean forceReload,
            Map headers, final Map params, final Map uploadFiles, Map extras,
            final long timeout, RequestListener request, final int chunkSize, final int maxRetries) {
        try {
            HttpLog.log("Network.java:requestURL: " + url);
            RequestQueue rm = this.requestManager;
            // A synchronous request gets its own one-thread queue, which is stopped once the
            // response arrives, leaving the shared queue out of it.
            if (request.isSync()) {
                rm = new RequestQueue(request.getContext(), 1);
            }
            // These values are stored on the chosen queue just before submitRequest; on the shared
            // queue they overwrite whatever an earlier call left there.
            rm.pendingHeaders = uploadFiles;
            rm.pendingExtras = extras;
            rm.pendingStartTime = timeout;
            rm.pendingFlag = forceReload;
            // Matching is tried only when chunkSize is 0; any other value leaves the pending
            // prefetch untouched and goes straight to the queue.
            if (this.prefetchListener != null && chunkSize == 0) {
                String newUrl = request.getUrl();
                String newMethod = request.getMethod();
                // Sync requests and those without a URL or method skip matching but still reach
                // the release of the pending prefetch below.
                if (!request.isSync() && newUrl != null && newMethod != null) {
                    PrefetchLoadListener listener = this.prefetchListener;
                    boolean mainFrame = request.isMainFrame();
                    boolean urlMatches = newUrl.equalsIgnoreCase(listener.getUrl());
                    boolean methodMatches = newMethod.equalsIgnoreCase(listener.getMethod());
                    boolean mainFrameMatches = PrefetchLoadListener.equalBooleans(listener.isMainFrame(), mainFrame);
                    boolean reloadMatches = PrefetchLoadListener.equalBooleans(listener.forceReload, forceReload);
                    boolean notPost = !newMethod.equalsIgnoreCase("POST");
                    // Mismatch keys are recorded only when the main-frame flags agree; a forced
                    // reload also records a second set of keys for the same mismatches.
                    if (mainFrameMatches) {
                        if (forceReload) {
                            if (!urlMatches) {
                                PreloadStat.getInstance().recordKey("h_122");
                            }
                            if (!methodMatches) {
                                PreloadStat.getInstance().recordKey("h_123");
                            }
                            if (!reloadMatches) {
                                PreloadStat.getInstance().recordKey("h_124");
                            }
                        }
                        if (!urlMatches) {
                            PreloadStat.getInstance().recordKey("h_114");
                        }
                        if (!methodMatches) {
                            PreloadStat.getInstance().recordKey("h_115");
                        }
                        if (!reloadMatches) {
                            PreloadStat.getInstance().recordKey("h_116");
                        }
                    }
                    // Hand the request over to the pending prefetch when everything matches.
                    if (mainFrameMatches && reloadMatches && urlMatches && methodMatches && notPost
                            && this.prefetchListener.attachDelegate(request)) {
                        PreloadStat stat = PreloadStat.getInstance();
                        double now = System.currentTimeMillis();
                        // A negative start time leaves the hit delay unchanged; otherwise, for
                        // example, start 1000.0 and now 1250.0 give a delay of 250.0.
                        if (!(stat.prefetchStartTime < 0.0)) {
                            stat.prefetchHitDelay = now - stat.prefetchStartTime;
                        }
                        PreloadStat.getInstance().recordKey("h_112");
                        if (forceReload) {
                            PreloadStat.getInstance().recordKey("h_120");
                        }
                        // The listener has taken the request through attachDelegate, so it is
                        // cleared without releaseListener and no network request is made.
                        prefetchListener = null;
                        return true;
                    }
                }
                // Reached on any mismatch, a POST, a refused attachDelegate or skipped matching;
                // the pending prefetch is released and forgotten before the normal submit.
                this.prefetchListener.releaseListener();
                this.prefetchListener = null;
            }
            RedirectHandler task = rm.submitRequest(url, contentType, headers, params, request,
                    chunkSize, maxRetries);
            request.setTask(task);
            // Sync calls block in waitForResponse and then stop the private queue's threads; async
            // calls return as soon as the task is queued.
            if (request.isSync()) {
                request.waitForResponse();
                rm.stopThreads();
            }
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
