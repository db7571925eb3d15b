/*
 * Starts a prefetch load through PrefetchManager and buffers every callback until a real listener
 * takes over. requestURL checks the offline settings and the cache, gathers headers and
 * parameters, then dispatches with this object as listener. Until attachDelegate runs, bundle,
 * error, header, data, end and redirect callbacks are stored in arrival order; attachDelegate
 * replays them to the new listener, hands over the RedirectHandler, and from then on callbacks are
 * forwarded directly. Callbacks and attachDelegate synchronize on the instance, so each event is
 * either queued before the replay or forwarded after it.
 */
package com.MelvaLor.Network;

import android.content.Context;
import android.os.Bundle;

import com.MelvaLor.Network.stats.NetworkCookieSource;
import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.business.stat.PreloadStat;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;
import com.MelvaLor.utils.QQProxyParamConfig;
import com.MelvaLor.webkit.WebSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PrefetchLoadListener implements RequestListener {
	private boolean finished;
	private String url;
	private String realRequestUrl;
	private String realHttpMethod;
	/**
	 * Handed to the delegate and cleared in attachDelegate; releaseListener cancels it if no
	 * delegate has taken it.
	 */
	private RedirectHandler loadListener;
	private String requestUrl;
	private HashMap requestParams;
	private Context context;
	private Map headers;
	private ConnectionTimer loadStats;
	/**
	 * Null while callbacks are being queued; once set, every callback goes straight to it.
	 */
	private RequestListener delegate;
	private boolean isPrefetch;
	boolean forceReload;
	/**
	 * Value of the "ProxySecondConnect" parameter; only the exact string "1" makes isSecondConnect
	 * true.
	 */
	private String secondConnectFlag;
	private PrefetchManager requestDispatcher;
	/**
	 * Upload parts keyed by their index as a string, filled by setUploadMap and passed on
	 * unchanged by requestURL.
	 */
	private Map uploadFileMap;
	private Map uploadDataMap;
	private int uploadFileTotalLen;

	@Jni
	public boolean setUploadMap(String path, byte[] data, int type, int index) {
		if (uploadDataMap == null)
			this.uploadDataMap = new HashMap();
		if (this.uploadFileMap == null)
			this.uploadFileMap = new HashMap();
		if (type == 0)
			this.uploadDataMap.put(String.valueOf(index), data);
		else if (type == 1)
			this.uploadFileMap.put(String.valueOf(index), path);
		return true;
	}

	@Jni
	public void setUploadFileTotalLen(int len) {
		this.uploadFileTotalLen = len;
	}

	private boolean statReported;
	/**
	 * Queued callbacks, replayed and cleared by attachDelegate.
	 */
	private ArrayList pendingEvents;
	private int priority;
	/**
	 * Copied into each listener at construction, so it must be set before listeners are created
	 * for them to have a context.
	 */
	public static Context defaultContext;

	static {
		defaultContext = null;
	}

	@Jni
	PrefetchLoadListener(String url, boolean isPrefetch) {
		this.loadStats = null;

		this.delegate = null;

		this.secondConnectFlag = null;
		this.requestDispatcher = null;

		this.uploadFileMap = null;
		this.uploadDataMap = null;
		this.uploadFileTotalLen = 0;

		this.statReported = false;
		this.pendingEvents = new ArrayList();
		this.priority = 0;

		if (url.toLowerCase().startsWith("https://"))
			url = "https://" + url.substring("https://".length());
		else if (url.toLowerCase().startsWith("http://")) {
			url = "http://" + url.substring("http://".length());
		}

		if (UrlUtils.needsDecoding(url))
			this.url = UrlUtils.decode(url);
		else {
			this.url = url;
		}
		this.context = defaultContext;
		this.headers = new HashMap();

		this.isPrefetch = isPrefetch;

		this.forceReload = false;

		this.statReported = false;
	}

	@Override
	public final void setListener(RedirectHandler listener) {
		this.loadListener = listener;
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * Returns false without dispatching when both offline settings are on, when a cached copy
	 * exists and forceReload is false, when the real method is POST, or when no dispatcher exists.
	 * headerValue is indexed alongside headerName, so it must be at least as long. The priority
	 * argument, not the field, goes to the dispatcher.
	 */
	@Jni
	public boolean requestURL(String url, String[] headerName, String[] headerValue,
			int priority, boolean forceReload, int connectionType,
			HashMap requestParams) {
		assert (this.url != null);
		this.requestUrl = url;

		this.forceReload = forceReload;
		this.loadStats = new ConnectionTimer();
		this.loadStats.markInsert();

		boolean res = true;
		if ((WebSettings.getInstance().getBoolValue("OFFNET_EANBLE"))
				&& (WebSettings.getInstance()
						.getBoolValue("OFFNET_ON"))) {
			// With no delegate yet, this queues a redirect event with -50, which a later delegate
			// receives on replay.
			onRedirect(-50, "background forbidden");
			return false;
		}

		// forceReload skips the cache check and always loads.
		if ((this.forceReload) || (!CacheManager.checkCacheWithoutLoading(this.url))) {
			if (headerName.length > 0) {
				for (int i = 0; i < headerName.length; i++) {
					// Pairs whose name or value is null or empty are skipped.
					if ((headerName[i] == null)
							|| (headerName[i].length() <= 0)
							|| (headerValue[i] == null)
							|| (headerValue[i].length() <= 0))
						continue;
					this.headers.put(headerName[i], headerValue[i]);
				}

			}

			// Without parameters, realRequestUrl, realHttpMethod and secondConnectFlag keep their
			// earlier values, null on a new listener.
			if (requestParams != null) {
				this.requestParams = requestParams;
				String urlBeforeReplaceKey = (String) this.requestParams
						.get("RealRequestUrl");
				if (UrlUtils.needsDecoding(urlBeforeReplaceKey))
					this.realRequestUrl = UrlUtils.decode(urlBeforeReplaceKey);
				else {
					this.realRequestUrl = urlBeforeReplaceKey;
				}

				String realHttpMethod = (String) this.requestParams
						.get("RealHttpMethod");
				// POST is refused after headers were stored: a stat key is recorded and nothing is
				// dispatched.
				if ((realHttpMethod != null)
						&& (realHttpMethod.equalsIgnoreCase("post"))) {
					PreloadStat.getInstance().recordKey("h_121");
					return false;
				}
				this.realHttpMethod = realHttpMethod;

				this.secondConnectFlag = ((String) this.requestParams
						.get("ProxySecondConnect"));
			}

			QQProxyParamConfig.init();

			PrefetchManager dispatcher = PrefetchManager
					.getInstance();

			if (dispatcher != null)
				dispatcher.request(this.url, this.requestUrl, this.forceReload,
						this.headers, this.requestParams, this, priority,
						this.uploadFileMap, this.uploadDataMap,
						this.uploadFileTotalLen);
			else {
				res = false;
			}
		} else {
			res = false;
		}

		return res;
	}

	public final boolean isLocalFile() {
		return false;
	}

	public final boolean isFromCache() {
		return false;
	}

	public final boolean isSilent() {
		return this.isPrefetch;
	}

	public final boolean isSecondConnect() {
		boolean ret = false;
		if ((this.secondConnectFlag != null)
				&& (this.secondConnectFlag.equals("1"))) {
			ret = true;
		}
		return ret;
	}

	public final void cancel() {
		throw new AssertionError();
	}

	@Override
	public final void reset() {
	}

	@Override
	public final ConnectionTimer getLoadStats() {
		return this.loadStats;
	}

	public final boolean isPaused() {
		return false;
	}

	/**
	 * With forceReload and a known real URL, reports the URL from the parameters; otherwise the
	 * normalized constructor URL.
	 */
	@Override
	public final String getUrl() {
		return (this.forceReload) && (this.realRequestUrl != null) ? this.realRequestUrl
				: this.url;
	}

	/**
	 * With forceReload and a real method set, returns that method string; otherwise requestUrl.
	 */
	public final String getRequestUrl() {
		return (this.forceReload) && (this.realHttpMethod != null) ? this.realHttpMethod
				: this.requestUrl;
	}

	@Override
	public final Context getContext() {
		return this.context;
	}

	public final boolean isFinished() {
		return this.finished;
	}

	public final String getRequestBody() {
		return null;
	}

	public final void setResponseInfo(
			NetworkCookieSource networkCookieSource) {
	}

	public final NetworkCookieSource getResponseInfo() {
		return null;
	}

	public final String getMimeType() {
		return null;
	}

	@Override
	public final synchronized void onBundle(int postData, Bundle bundle) {
		if (this.delegate == null) {
			queueEvent(1, postData, 0, 0, bundle);
		} else
			this.delegate.onBundle(postData, bundle);
	}

	@Override
	public final synchronized void onError(int postData, int code1,
			int code2, String errorInfo) {
		if (this.delegate == null) {
			queueEvent(2, postData, code1, code2, errorInfo);

			if (!this.statReported) {
				this.statReported = true;
				PreloadStat stat = PreloadStat.getInstance();
				double now = System.currentTimeMillis();
				if (!(stat.startTime < 0.0)) {
					stat.p2rDuration = now - stat.startTime;
					// the collected timings are uploaded every fifth sample
					if (++stat.sampleCount >= 5) {
						if (!(stat.p2cDuration < 0.0) && !(stat.c2uDuration < 0.0)
								&& !(stat.p2rDuration < 0.0) && stat.fntValue >= 0) {
							StatGroup group = StatEventFactory.newGroup();
							group.put("p2c", (int) stat.p2cDuration);
							group.put("c2u", (int) stat.c2uDuration);
							group.put("p2r", (int) stat.p2rDuration);
							group.put("fnt", stat.fntValue);
							stat.recorder.add(group);
							stat.recorder.commit();
							stat.startTime = -1.0;
							stat.checkpointTime = -1.0;
							stat.p2cDuration = -1.0;
							stat.c2uDuration = -1.0;
							stat.p2rDuration = -1.0;
							stat.fntValue = -1;
						}
						stat.sampleCount = 0;
					}
				}
			}
		} else {
			this.delegate.onError(postData, code1, code2, errorInfo);
		}
	}

	public final void onTimeout(int postData) {
	}

	public final void onRetry(int postData) {
	}

	@Override
	public final synchronized void onResponseHeaders(
			ResponseHeaders responseHeaders) {
		if (this.delegate == null) {
			queueEvent(3, 0, 0, 0, responseHeaders);
		} else
			this.delegate.onResponseHeaders(responseHeaders);
	}

	@Override
	public final synchronized void onData(byte[] data, int postDataLen) {
		if (this.delegate == null) {
			// The clone keeps the queued bytes independent of the caller's array once this call
			// returns.
			queueEvent(4, postDataLen, 0, 0, data.clone());
		} else
			this.delegate.onData(data, postDataLen);
	}

	@Override
	public final synchronized void onEnd() {
		if (this.delegate == null) {
			queueEvent(5, 0, 0, 0, null);
		} else
			this.delegate.onEnd();
	}

	@Override
	public final synchronized void onRedirect(int byteCount, String s) {
		if (this.delegate == null) {
			queueEvent(6, byteCount, 0, 0, s);
		} else
			this.delegate.onRedirect(byteCount, s);
	}

	public final synchronized void onProgress(int byteCount, long length,
			long totalLength) {
		throw new AssertionError();
	}

	/**
	 * ResultHolder fields are reused generically: code is the event type (1 bundle, 2 error, 3
	 * headers, 4 data, 5 end, 6 redirect), flags the first int, offset and length the two error
	 * codes, payload the object.
	 */
	private void queueEvent(int type, int postData, int code1, int code2,
			Object data) {
		ResultHolder holder = new ResultHolder((byte) 0);
		holder.code = type;
		holder.flags = postData;
		holder.offset = code1;
		holder.length = code2;
		holder.payload = data;
		this.pendingEvents.add(holder);
	}

	@Override
	protected void finalize() {
		new StringBuilder("LoadListener finalized url =").append(this.url);
	}

	/**
	 * Returns false and changes nothing if requestObj is null or loadListener is already null, so
	 * a second attach or one after releaseListener fails. Queued events are replayed in order
	 * before delegate is set; holding the lock keeps new callbacks from interleaving. Then the
	 * handler's request is pointed at requestObj, loadListener is cleared, and requestObj is
	 * reset.
	 */
	public final synchronized boolean attachDelegate(
			RequestListener requestObj) {
		if ((requestObj == null) || (this.loadListener == null)) {
			return false;
		}

		if (this.pendingEvents != null) {
			for (int i = 0; i < this.pendingEvents.size(); i++) {
				ResultHolder event = (ResultHolder) this.pendingEvents
						.get(i);
				switch (event.code) {
				case 1:
					requestObj.onBundle(event.flags, (Bundle) event.payload);
					break;
				case 2:
					requestObj.onError(event.flags, event.offset,
							event.length, (String) event.payload);

					break;
				case 5:
					requestObj.onEnd();
					break;
				case 4:
					requestObj.onData((byte[]) event.payload,
							event.flags);

					break;
				case 3:
					requestObj.onResponseHeaders(
							(ResponseHeaders) event.payload);

					break;
				case 6:
					requestObj.onRedirect(event.flags, (String) event.payload);

					break;
				}

			}

			this.pendingEvents.clear();
		}

		requestObj.setListener(this.loadListener);
		this.delegate = requestObj;
		RedirectHandler handler = this.loadListener;
		if (handler.request != null) {
			handler.request.listener = requestObj;
		}
		requestObj.setListener(handler);
		this.loadListener = null;

		requestObj.reset();

		return true;
	}

	/**
	 * True when both values are equal, the same as b1 == b2.
	 */
	static boolean equalBooleans(boolean b1, boolean b2) {
		return ((b1) && (b2)) || ((!b1) && (!b2));
	}

	/**
	 * Cancels and drops the handler only if no delegate has taken it; after attachDelegate this
	 * does nothing.
	 */
	public final synchronized void releaseListener() {
		if (this.loadListener != null) {
			this.loadListener.cancel();
			this.loadListener = null;
		}
	}

	// The names NetworkRequest and PrefetchManager call, for this listener's own members.
	@Override
	public final String getMethod() {
		return getRequestUrl();
	}

	@Override
	public final String getReferrer() {
		return getRequestBody();
	}

	@Override
	public final String getSourceUrl() {
		return getMimeType();
	}

	@Override
	public final boolean isRangeRequest() {
		return isSecondConnect();
	}

	@Override
	public final boolean isCompressed() {
		return isFromCache();
	}

	@Override
	public final boolean isDownloadOnly() {
		return isLocalFile();
	}

	@Override
	public final boolean isSync() {
		return isPaused();
	}

	@Override
	public final boolean isMainFrame() {
		return isSilent();
	}

	@Override
	public final void waitForResponse() {
		// Goes to cancel, which throws AssertionError.
		cancel();
	}

	@Override
	public final void status(int major, int minor, int code, String reason) {
		// Goes through onError, so a queued status also takes part in the preload timing.
		onError(major, minor, code, reason);
	}

	@Override
	public final void headers(ResponseHeaders headers) {
		onResponseHeaders(headers);
	}

	@Override
	public final void data(byte[] data, int length) {
		onData(data, length);
	}

	@Override
	public final void endData() {
		onEnd();
	}

	@Override
	public final void error(int code, String message) {
		// Delivered as a redirect event carrying the code and message.
		onRedirect(code, message);
	}

	@Override
	public final void setTask(RedirectHandler task) {
		setListener(task);
	}

	@Override
	public final void setConnectionStats(int stats) {
		setPriority(stats);
	}

	@Override
	public final void setFailCount(int count) {
		onTimeout(count);
	}

	@Override
	public final void setDualRequestStats(int stats) {
		onRetry(stats);
	}

	@Override
	public final NetworkCookieSource getCacheEntry() {
		return getResponseInfo();
	}

	@Override
	public final void setRedirectCacheEntry(NetworkCookieSource entry) {
		setResponseInfo(entry);
	}
}
