/*
 * Builds one HTTP request, writes its headers and body to a ConnectionState, then reads the
 * status, headers and body back and passes them to a RequestListener. The constructor assembles
 * the BasicHttpRequest with a Host header and the caller's headers and starts a RequestTiming;
 * sendRequest must run before receiveResponse, and it needs requestInfo to be set. receiveResponse
 * may start a dual request, runs DefenceManager header and location checks on cacheable requests,
 * streams the body through the connection's shared buffer, and decides whether the connection can
 * be kept alive. The static sslCertHosts set and the static counters are shared by every request.
 * The connected and threadId fields, guarded by the object's monitor, make a later thread drop its
 * response once another thread has started delivering one.
 */
package com.MelvaLor.Network;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.MelvaLor.Network.NetworkStats.DefenceException;
import com.MelvaLor.Network.NetworkStats.DefenceManager;
import com.MelvaLor.Network.NetworkStats.HeaderCheckException;
import com.MelvaLor.Network.NetworkStats.LocationCheckException;
import com.MelvaLor.Network.stats.NetworkCookieSource;
import com.MelvaLor.Network.dualrequest.DualRequestManager;
import com.MelvaLor.Network.dualrequest.PriorityAllocator;
import com.MelvaLor.business.stat.ImageRequestStat;
import com.MelvaLor.webkit.UCMobileWebKit;
import com.MelvaLor.webkit.WebSettings;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.apache.http.Header;
import org.apache.http.HttpConnection;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.message.BasicHttpRequest;

public class NetworkRequest {
	/**
	 * Id of the thread that called markConnected; isOtherThreadRunning and isCurrentThreadRunning
	 * compare the calling thread with it.
	 */
	private long threadId;
	boolean started;
	Connection requestInfo;
	/**
	 * Volatile because RedirectHandler.cancel sets it from another thread; it is checked before
	 * each body part and before each read of the response body.
	 */
	volatile boolean cancelled = false;
	public HttpHost host;
	public boolean pooled = false;	
    HttpHost proxyHost;
    String path;    
    /**
     * Passed to the listener as the fail count, with 100 added when keepAlive is set.
     */
    int failCount = 0;
    boolean keepAlive = false;
    int context = 0;
    int state = 0;    
    String method = "GET";    
    /**
     * Body parts keyed by their index as a decimal string ("0", "1", ...); for each index the file
     * path here is used when present, otherwise the byte array in bodyBytes.
     */
    Map bodyPaths = null;
    Map bodyBytes = null;
    /**
     * Sent as Content-Length; when it is zero no body part is sent, whatever the maps hold.
     */
    long bodyLength = 0;    
    public boolean proxied = false;
    /**
     * 0 marks the main request; 0, 1 and 14 are the types isCacheable accepts; 6 takes the image
     * statistics paths.
     */
    int requestType = 16;
    /**
     * Nonzero means isLoading; 5 makes isLocalOrCacheable true; a dual request needs 0.
     */
    public int loadType = 0;
    
    public NetworkCookieSource cacheEntry = null;    
    public boolean hasBody = false;
    BasicHttpRequest request;
    String srcIp;
    String remoteIp;    
    /**
     * Host names for which some request carried the lp_sslcert_continue header; later https
     * requests to the same host get sslCertAccepted without it.
     */
    static HashSet sslCertHosts = new HashSet();
    boolean sslCertAccepted;    
    public int loadingStage = -1;    
    /**
     * Incremented before use, so the first request's RequestTiming gets sequence 1.
     */
    static int requestCount = 0;
    static long totalBytes  = 0;    
    long startTime = 0;    
    public int webViewId = -1;    
    RequestTiming stats;    
    /**
     * Monitor that notifyWaiters signals once the response has ended.
     */
    final Object lock = new Object();
    public Map extras; 
    /**
     * Wall-clock creation time; its difference from the end time is added to the CacheStats total.
     */
    long startMillis;
    RequestListener listener;
    private boolean connected = false;
    /**
     * Set after the first chunk of response data is delivered, after which isCacheable returns
     * false.
     */
    private boolean gzipChecked = false;
    
    NetworkRequest(String method, HttpHost requestHost, HttpHost httpHost,
    		String path, Map bodyPaths, Map bodyBytes, long bodyBytesPreLen,
    		boolean origin, RequestListener listener, Map headers, Map extra,
    		int requestType, int loadType) {
    	
        this.listener = listener;
        this.host = requestHost;
        this.proxyHost = httpHost;
        this.path = path;
        this.method = method;
        this.bodyPaths = bodyPaths;
        this.bodyBytes = bodyBytes;
        this.bodyLength = bodyBytesPreLen;
        this.proxied = origin;
        this.loadType = loadType;
        this.requestType = requestType;
        // Must follow the field assignments, because buildUrl reads host, proxyHost and path.
        this.request = new BasicHttpRequest(method, buildUrl());
        // Only file paths count here; a body given only as byte arrays leaves hasBody false and
        // skips the upload logging.
        this.hasBody = this.bodyPaths != null && this.bodyPaths.size() != 0;
        
        if (this.hasBody) {
        	// Size in whole kilobytes, truncated: 2500 bytes logs as 2.
        	int i = (int) (bodyBytesPreLen / 1024);
        	AsyncLogger.getInstance().recordUpload(1, requestHost.getHostName(), i, requestType, -1);
        }
        
        // Added before the caller's headers; addHeader appends, so it does not replace an existing
        // value.
        addHeader("Host", getHostAndPort());
        addHeaders(headers);        
        this.stats = new RequestTiming(this);
        this.stats.sequence = ++requestCount;
        this.stats.createTime = SystemClock.elapsedRealtime();
        this.startMillis = System.currentTimeMillis();
        
        // A non-numeric value throws inside the try and is ignored, leaving the default of -1; a
        // bad WebViewID also skips the LoadingStage parse, because both share one try.
        if (extra != null) {
        	this.extras = extra;
            try {
                String extraValue = (String) extra.get("WebViewID");
                if (!TextUtils.isEmpty(extraValue)) {
                	this.webViewId = Integer.parseInt(extraValue);
                }
                
                extraValue = (String) extra.get("LoadingStage");
                if (!TextUtils.isEmpty(extraValue)) {
                	this.loadingStage = Integer.parseInt(extraValue);
                }
            } catch (Exception ignored) { 
            }
        }
    }
        
    /**
     * Sets only the host; request and listener stay null, so getProxyUrl returns null.
     */
    NetworkRequest(HttpHost host) { this.host = host; }
    
    /**
     * Null keys and null or empty values are logged and dropped instead of sent.
     */
    private void addHeader(String key, String value) {
        if (key == null || value == null || value.length() == 0) {
            HttpLog.log("addHeader:" + key + "=" + value);
        } else {
        	this.request.addHeader(key, value);
        }
    }

    private void addHeaders(Map headers) {
        if (headers != null) {
            String schemeName = this.host.getSchemeName();
            // Removing the lp_sslcert_continue marker both records the host and keeps the marker
            // out of the headers that are sent.
            if (schemeName.equalsIgnoreCase("https")) {
                String hostName = this.host.getHostName();
                if (headers.remove("lp_sslcert_continue") != null) {
                	sslCertHosts.add(hostName);
                	this.sslCertAccepted = true;
                } else if (sslCertHosts.contains(hostName)) {
                	this.sslCertAccepted = true;
                }
            }
            
            Set entrySet = headers.entrySet();
            Iterator iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Keys and values must be Strings; other types fail the cast.
                addHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
    }
    
    final synchronized void sendRequest(ConnectionState connState) {
        try {
            int bodyCount;
            // POST always gets a Content-Length, "0" when there is no body; setHeader replaces any
            // value the caller supplied.
            if (this.bodyLength > 0L || this.method.equals("POST")) {
                this.request.setHeader("Content-Length", String.valueOf(this.bodyLength));
            }

            if (!this.proxied && this.isCacheable() && this.cacheEntry == null) {
            	this.cacheEntry = this.listener.getCacheEntry();
                if (this.cacheEntry == null) {
                    this.cacheEntry = DefenceManager.getInstance().getCookieSource(this.host.getHostName(), this.host.getSchemeName() + "://" + this.host.getHostName() + this.path);
                }
            }
            
            Iterator headerIt = this.request.headerIterator();
    		StringBuilder info = new StringBuilder("Request:\n");
            while (headerIt.hasNext()) {
            	Header header = (Header) headerIt.next();
                String str = header.getName();
                str = str + ": " + header.getValue();
                info.append("    ").append(str).append("\n");
            }
            
            info.append(" id=").append(hashCode());
            info.append(",ip=").append(this.remoteIp);
            info.append(",srcip=").append(this.srcIp);
            // requestInfo must already be set before sendRequest is called.
            info.append(",t=").append(this.requestInfo.type).append("\n");
            info.append(getUrlKey()).append("\n");
            HttpLog.log(info.toString());
            HttpLog.writeToFile(info.toString());
            
            connState.sendRequestHeader(this.request);
            
            // The part count is the sum of both map sizes, and indices 0 to count-1 are expected
            // to be found in one of the two maps.
            bodyCount = this.bodyLength == 0L ? 0 : this.bodyPaths.size() + this.bodyBytes.size();
            for (int i = 0; i < bodyCount; i++) {
                // A cancelled request stops between parts without flushing and without stamping
                // sentTime.
                if (this.cancelled) {
                    return;
                }
                InputStream inputStream = null;
    			try {
    				long length;
                    String pathFile = (String) this.bodyPaths.get(String.valueOf(i));
                    byte[] byteFile = (byte[]) this.bodyBytes.get(String.valueOf(i));
                    if (pathFile != null) {
                        if (pathFile.toLowerCase().startsWith("content://")) {
                        	Uri uri = Uri.parse(pathFile);
                            inputStream = UCMobileWebKit.getInstance().appContext.getContentResolver().openInputStream(uri);
                            length = inputStream.available();
                        } else {
                            inputStream = new FileInputStream(pathFile);
                            length = new File(pathFile).length();
                        }
                    } else {
                        inputStream = new ByteArrayInputStream(byteFile);
                        length = byteFile.length;
                    }
                    connState.sendRequestBody(inputStream, this.listener, i, length);
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            }

            connState.flush();
            // receiveResponse later subtracts this from responseTime to get the response delay.
            this.stats.sentTime = SystemClock.elapsedRealtime();
        } catch (Throwable thrown) {
            // Checked exceptions pass out unchanged even though the method does not declare them.
            throw rethrowUnchecked(thrown);
        }
    }
    
    final void receiveResponse(ConnectionState connState, int source) {
        try {
            if (this.cancelled) return;
            Connection requestConnInfo = this.requestInfo;
            
            RequestTask requestTask = null;
            if (this instanceof RequestTask) {
            	requestTask = (RequestTask) this;
            	// A dual request starts only for a plain-http main GET with loadType 0 and the
            	// DOUBLE_REQUEST_SWITCHER setting on; a proxied request also needs u3jz_drpro on
            	// and CoFlag "1" in its extras.
            	boolean recvDoubleRequest = requestTask.isMainRequest() && 0 == requestTask.loadType
            			&& !requestTask.cancelled2 && !requestTask.host.getSchemeName().equals("https")
            			&& 0 != WebSettings.getInstance().getIntValue("DOUBLE_REQUEST_SWITCHER")
            			&& (!requestTask.proxied
            				|| (0 != WebSettings.getInstance().getIntValue("u3jz_drpro")
            					&& "1".equals(requestTask.extras.get("CoFlag"))))
            			&& "GET".equalsIgnoreCase(requestTask.listener.getMethod());
            	if (recvDoubleRequest) {
            		requestTask.priority = PriorityAllocator.getInstance().nextPriority();
            		DualRequestManager.getInstance().startDualRequest(requestTask, requestTask.priority);
            		// Marks the task so it starts at most one dual request.
            		requestTask.cancelled2 = true;
            	}
            	// Source 2 delivers on requestTask.handler instead of requestInfo and becomes 1;
            	// any other value becomes 0, and a nonzero source later sets retryCount to 5.
            	if (2 == source) {
            		requestConnInfo = requestTask.handler;
            		source = 1;
            	} else {
            		source = 0;
            	}
            }
            
            ResponseHeaders respHeaders = new ResponseHeaders();
            StatusLine respStatusLine;
            int statCode;
            // Skip informational (1xx) responses
            do {
                respStatusLine = connState.receiveStatusLine(respHeaders);
                statCode = respStatusLine.getStatusCode();
            } while (statCode < HttpStatus.SC_OK);

            // Header and location checks run only on cacheable requests, and a failing check
            // throws before the listener receives anything.
            if (this.isCacheable()) {
            	respHeaders.resCode = statCode;
            	
                DefenceManager defence_mgr = DefenceManager.getInstance();
                String host_name = this.host.getHostName();
                String url_key = getUrlKey();
                if (defence_mgr.checkHeaders(host_name, url_key, respHeaders.toMap())) {
                    throw new HeaderCheckException(host_name + "-->" + url_key);
                }

                defence_mgr = DefenceManager.getInstance();
                host_name = this.host.getHostName();
                url_key = getUrlKey();
                if (defence_mgr.checkLocation(host_name, url_key, (String)respHeaders.toMap().get("location"))) {
                    throw new LocationCheckException(host_name + "-->" + url_key);
                }
            }

            // Another thread already delivered a response for this request, so this one is dropped
            // and its connection is not reused.
            if (this.isOtherThreadRunning()) {
                requestConnInfo.keepAlive = false;
                return;
            }

            this.markConnected();
            // Index and type are packed together: type 2 and index 3 give 203.
            this.listener.setConnectionStats(requestConnInfo.index + requestConnInfo.type * 100);
            if (this.keepAlive) {
                // Keep-alive connections report the fail count plus 100, so a fail count of 1
                // reports 101.
                this.listener.setFailCount(100 + this.failCount);
            } else {
                this.listener.setFailCount(this.failCount);
            }

            if (requestTask != null) {
                if (source != 0) {
                	requestTask.retryCount = 5;
                } else if (requestTask.cancelled2) {
                    DualRequestManager.getInstance().stopDualRequest(requestTask);
                }
                
                // connectTime/100 plus 100000 per retry plus 1000 per priority: connectTime 2500,
                // retryCount 5 and priority 3 give 25 + 500000 + 3000 = 503025.
                this.listener.setDualRequestStats(requestConnInfo.connectTime / 100 + (100000 * requestTask.retryCount + 1000 * requestTask.priority));
                if (4 == requestTask.retryCount || 5 == requestTask.retryCount) {
                    AsyncLogger logger = AsyncLogger.getInstance();
                    synchronized(logger.buffer) {
                        // Writes are made under the buffer's lock because the AsyncLogger buffer
                        // is shared.
                        String log_throttle_down = requestTask.tag + "st:" + requestTask.retryCount + "|";
                        logger.buffer.append(log_throttle_down);
                        logger.buffer.flush();
                    }
                }
            }

    		StringBuilder status_str = new StringBuilder("Response:\n    ");
            status_str.append(respStatusLine).append("\n");
            status_str.append(respHeaders.toDebugString());
            status_str.append(" id=").append(hashCode());
            status_str.append(",ip=").append(this.remoteIp);
            status_str.append(",t=").append(requestConnInfo.type).append("\n");
            String info_text = status_str.toString();
            
            // Only main requests go to the log, but every request is written to the file while
            // logging is enabled.
            if (this.isMainRequest()) {
                HttpLog.log(info_text);
            }
            if (HttpLog.enabled) {
            	HttpLog.writeToFile(info_text);
            }

            RequestTiming timing = this.stats;
            long contentLen = respHeaders.contentLength;
            // Received bytes restart at zero for each response, and responseTime marks the arrival
            // of the final status line.
            timing.receivedBytes = 0L;
            timing.responseTime = SystemClock.elapsedRealtime();
            if (statCode >= HttpStatus.SC_BAD_REQUEST) {
                NetErrorReporter err_reporter = NetErrorReporter.getInstance();
                if (err_reporter.enabled) {
                    err_reporter.reportNetError("rc:", statCode, this);
                }
                
                // Failed image requests are recorded, except for 408, which is thrown as a timeout
                // just below.
                if (this.requestType == 6 && statCode != HttpStatus.SC_REQUEST_TIMEOUT) {
                    ImageRequestStat.getInstance().recordImageLoad(this.path, true);
                }
            }

            // A 408 is reported above and then thrown before the listener gets the status.
            if (statCode == HttpStatus.SC_REQUEST_TIMEOUT) {
                throw new RequestTimeoutException();
            }

            if (this.listener != null) {
                ConnectionTimer conn_timer = this.listener.getTimer();
                if (conn_timer != null) {
                    conn_timer.sendStart = SystemClock.uptimeMillis();
                }
            }

            ProtocolVersion httpVersion = respStatusLine.getProtocolVersion();
            this.listener.status(httpVersion.getMajor(), httpVersion.getMinor(), statCode, respStatusLine.getReasonPhrase());
            this.listener.headers(respHeaders);
            HttpEntity content = null;
            // No body is read for HEAD or for 204, 304 and 205; the status loop above already
            // ensures the code is at least 200.
            boolean checkBody = !"HEAD".equalsIgnoreCase(((HttpRequest)this.request).getRequestLine().getMethod())
                && statCode >= HttpStatus.SC_OK && statCode != HttpStatus.SC_NO_CONTENT
                && statCode != HttpStatus.SC_NOT_MODIFIED && statCode != HttpStatus.SC_RESET_CONTENT;
            if (checkBody) {
                content = connState.receiveEntity(respHeaders);
            }
            
                InputStream stream = null;
                if (content != null) {
                	stream = content.getContent();
                    boolean should_check_gz = false;
                    Header contentEncoding = content.getContentEncoding();
                    // When a cacheable, direct request has a cache entry, redirects hand the entry
                    // to the listener; any other status must arrive gzip-encoded or error -53 is
                    // thrown, and the check of the first bytes then follows the entry's checkBody
                    // flag.
                    if (this.isCacheable() && !this.proxied && this.cacheEntry != null) {
                        if (statCode != HttpStatus.SC_MOVED_TEMPORARILY
                            && statCode != HttpStatus.SC_MOVED_PERMANENTLY
                            && statCode != HttpStatus.SC_TEMPORARY_REDIRECT) {
                            if (contentEncoding == null 
                                || !"gzip".equals(contentEncoding.getValue())) {
                            	throw new DefenceException("check gz2 error", -53);
                            }
                            should_check_gz = true;
                            checkBody = this.cacheEntry.checkBody;
                        } else {
                        	this.listener.setRedirectCacheEntry(this.cacheEntry);
                        }
                    }

                    // The buffer belongs to the Connection and is allocated on first use, so later
                    // requests on the same connection reuse it and listener.data must consume it
                    // before returning.
                    if (requestConnInfo.buffer == null) {
                    	requestConnInfo.buffer = new byte[8192];
                    }
                    
                    byte[] readBuffer = requestConnInfo.buffer;

                    int readLen = 0;
                    int totalLen = 0;
                    // Each pass reads at offset totalLen; a chunk shorter than two bytes is kept
                    // and topped up by the next read, so a 1-byte read is followed by a read at
                    // offset 1. A chunk is then delivered and totalLen reset; at end of stream the
                    // remaining bytes, possibly none, are delivered once more.
                    while (-1 != readLen && !this.cancelled) {
	                    readLen = stream.read(readBuffer, totalLen, readBuffer.length - totalLen);
	                    if (-1 != readLen) {
	                        totalLen += readLen;
	                    }
	                    // Collect at least two bytes before passing data on, unless the stream has ended
	                    if (-1 != readLen && 2 > totalLen) {
	                        continue;
	                    }
	                    
	                    // Only the first delivered chunk is checked: leading bytes 0 and 1 are
	                    // rewritten, and any other start throws -52 when checkBody is set;
	                    // otherwise the bytes pass unchanged.
	                    if (should_check_gz && 2 <= totalLen) {
	                    	should_check_gz = false;
	                    	if (0 == readBuffer[0] && 1 == readBuffer[1]) {
	                    	    // Restore the gzip magic bytes
	                            readBuffer[0] = ((byte)((0x1f & 0xff)));
	                            readBuffer[1] = ((byte)((0x8b & 0xff)));
	                        } else {
	                            if (checkBody) {
	                            	throw new DefenceException("check gz2 error", -52);
	                            }
	                        }
	                    }
	                    
	                    RequestTiming timing3 = this.stats;
	                    timing3.receivedBytes += totalLen;
	                    this.listener.data(readBuffer, totalLen);
	                    // After the first delivery, isCacheable and isLocalOrCacheable return
	                    // false for this request.
	                    if (true != this.gzipChecked) {
	                        this.gzipChecked = true;
	                    }
	                    totalLen = 0;
	                    Thread.yield();
                    }
                }

                timing = this.stats;
                totalBytes += timing.request.failCount;
                long read_page_time = timing.responseTime - timing.sentTime;
                // A request with failures counts as a failure; otherwise the delay between sending
                // and the status line is recorded when it is positive.
                if (timing.request.failCount > 0) {
                    DualRequestManager.recordFailure();
                } else if (read_page_time > 0L){
                    DualRequestManager.recordResponseTime(Long.valueOf(read_page_time));
                }
                
                // Only direct requests can be kept alive, and the connection must be open or
                // missing from the context. The body must be absent, have a known length, or be
                // chunked on HTTP/1.1 or later. connectionType 1 then refuses keep-alive, 2 forces
                // it, and any other value allows it on HTTP/1.1 or later, so HTTP/1.0 with type 2
                // and a known length is kept alive.
                boolean canKeepAlive = false;
                if (!this.proxied) {
                	ProtocolVersion protoVer = respStatusLine.getProtocolVersion();
                    int connectionType = respHeaders.connectionType;
                    HttpConnection connection = (HttpConnection) requestConnInfo.httpContext.getAttribute("http.connection");
                    if (null == connection || connection.isOpen()) {
                        if (null == content || !(content.getContentLength() < 0L)
                                || content.isChunked() && !protoVer.lessEquals(HttpVersion.HTTP_1_0)) {
                        	if (1 != connectionType) {
                        		if (2 != connectionType) {
	                                if (!protoVer.lessEquals(HttpVersion.HTTP_1_0)) {
	                                    canKeepAlive = true;
	                                }
                        		} else {
                        			canKeepAlive = true;
                        		}
                            }
                        }
                    }
                }

                requestConnInfo.keepAlive = canKeepAlive;
                // The value in slot 19 is matched against both patterns; a value that does not
                // match leaves the earlier timeout and maximum in place.
                String expireTime = respHeaders.values[19];
                if (!TextUtils.isEmpty(expireTime)) {
                    Matcher matchExpire = Connection.TIMEOUT_PATTERN.matcher(expireTime);
                    long fExpireTime;
                    if (matchExpire.matches()) {
                    	// The captured number is multiplied by 1000, so 5 becomes 5000, while the
                    	// maximum below is stored as captured.
                    	fExpireTime = Long.parseLong(matchExpire.group(1)) * 1000L;
                    	requestConnInfo.keepAliveTimeout = fExpireTime;
                    }

                    Matcher matchExpire2 = Connection.MAX_PATTERN.matcher(expireTime);
                    if (matchExpire2.matches()) {
                    	fExpireTime = Long.parseLong(matchExpire2.group(1));
                    	requestConnInfo.keepAliveMax = fExpireTime;
                    }
                }

            this.listener.endData();
            // Wakes any thread waiting on lock for this request to finish.
            this.notifyWaiters();
            ConnectionTimer _connection_timer = this.listener.getTimer();
            long uptimeMillis = SystemClock.uptimeMillis();
            _connection_timer.recordEvent("done", uptimeMillis);
            _connection_timer.reportResult(0, this.requestType, uptimeMillis);

            new StringBuilder("url=").append(this.getProxyUrl());
            if (this.requestType == 0 && !this.proxied) {
                String uri = this.host.toURI() + this.path;
                DualRequestManager.recordMainUrl(uri);
            }

            // Stage 2 logs a finished upload, matching the stage 1 entry logged by the
            // constructor, and only after a 200.
            if (this.hasBody && statCode == HttpStatus.SC_OK) {
                AsyncLogger uploadLogger = AsyncLogger.getInstance();
                int bdLength = (int) (this.bodyLength / 1024);
                uploadLogger.recordUpload(2, this.host.getHostName(), bdLength, this.requestType, -1);
            }
            
            CacheStats cacheStats = CacheManager.getStats();
            long time_consu = System.currentTimeMillis() - this.startMillis;
            // CacheStats is shared, so the count and the elapsed time are updated together under
            // its lock.
            synchronized(cacheStats) {
            	++cacheStats.nlcCount;
                cacheStats.nltTotal += time_consu;
            }

            if (this.requestType == 6 && NetworkInfoCore.getInstance().isMobileConnection()) {
                ImageRequestStat.getInstance().recordImageRequest(this.proxied);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final boolean isLoading() {
        return loadType != 0;
    }
    
    /**
     * Default ports are left out: http on 80 gives "example.com", while http on 8080 gives the
     * toHostString form with the port.
     */
    private String getHostAndPort() {
        if (this.host == null) {
            return "null";
        }
        String schemeName = this.host.getSchemeName();
        int port = this.host.getPort();
        if ((port != 80 && schemeName.equals("http")) || (port != 443 && schemeName.equals("https"))) {
            return this.host.toHostString();
        }
        return this.host.getHostName();
    }

    final String buildUrl() {
        if (this.proxyHost != null && !this.host.getSchemeName().equals("https")) {
            return this.host.getSchemeName() + "://" + getHostAndPort() + this.path;
        }
        return this.path;
    }
    
    final String getProxyUrl() { 
        return this.request == null ? null : this.listener.getProxyUrl(); 
    }
    
    /**
     * Host name plus path; DefenceManager checks and the log lines use it as the key.
     */
    final String getUrlKey() { 
    	return this.host == null ? "null" : this.host.getHostName() + this.path;
    }
    
    /**
     * Takes the path up to its first "/", so a path such as "/a/b" gives just the host name.
     */
    public final String getHostKey() {
    	int subIndex = this.path.indexOf("/");
        return this.host.getHostName() + this.path.subSequence(0, subIndex);
    }
    
    @Override
    public String toString() {
    	StringBuilder reqInfo = new StringBuilder("requestType=").append(this.requestType);
    	reqInfo.append(",<requestid=").append(this.hashCode()).append(">");
    	reqInfo.append(",failcount=").append(this.failCount);
    	reqInfo.append(",iscancle=").append(this.cancelled);
    	reqInfo.append(",isproxy=").append(this.proxied);
    	reqInfo.append(",mLoadType=").append(this.loadType);
    	reqInfo.append(",mLoadingStage=").append(this.loadingStage);
    	reqInfo.append(",url=").append(getUrlKey());
    	reqInfo.append(",proxyurl=").append(this.getProxyUrl());
    	return reqInfo.toString();
    }
    
    final void notifyWaiters() {
        synchronized(this.lock) {
        	this.lock.notifyAll();
        }
    }

    public final boolean isMainRequest() { return requestType == 0; }
    /** Main requests record the addresses their host was reached at (HostIpRecorder). */
    final boolean needsHostRecord() { return isMainRequest(); }
    /**
     * Only direct requests of type 0, 1 or 14 that have not yet delivered response data are
     * cacheable.
     */
    final boolean isCacheable() {
        return !this.proxied && !this.gzipChecked && 
            (this.requestType == 0 || this.requestType == 1 
            		|| this.requestType == 14);
    }
    
    /**
     * Only error codes -50 and -16 are retryable.
     */
    static boolean isRetryableError(int err) {
    	return err == -50 || err == -16;
    }
    final boolean isLocalOrCacheable() {
        boolean isLocalOrCached = loadType == 5 || isCacheable();
        return isLocalOrCached;
    }

    /**
     * True only after a different thread has called markConnected.
     */
    public final synchronized boolean isOtherThreadRunning() {
    	return Thread.currentThread().getId() != this.threadId && this.connected;
    }
    
    public final synchronized boolean isCurrentThreadRunning() {
    	return Thread.currentThread().getId() == this.threadId && this.connected;
    }
    
    private synchronized void markConnected() {
    	this.connected = true;
    	this.threadId = Thread.currentThread().getId();
    }

    // Lets checked exceptions pass through methods that do not declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is rethrown as is; the method never
        // returns, and its return type only lets callers write throw.
        throw (T) thrown;
    }
}
