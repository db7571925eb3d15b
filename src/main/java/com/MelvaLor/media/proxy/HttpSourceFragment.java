/*
 * Downloads one byte range of a media source over a non-blocking HTTP socket into an HttpBuffer
 * ring and serves it to the attached Consumer. Selector callbacks drive the download in order:
 * connect registers OP_CONNECT, onOpen builds a ranged GET, onWritable sends it, and onReadable
 * parses the header and then streams the body into the ring. dataRange is what the ring can
 * supply, outRange is what remains to hand out, and requestRange is what was last asked of the
 * server. A consumer reads with beforeRead and then afterRead. Redirects, errors and timeouts
 * close the socket and reconnect later until failCount reaches maxAttempts.
 */
package com.MelvaLor.media.proxy;

import com.MelvaLor.Network.Priority;

import com.MelvaLor.Public.Interface.media.proxy.Consumer;
import com.MelvaLor.Public.Interface.media.proxy.Range;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragment;
import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.MelvaLor.media.proxy.http.HttpMethod;
import com.MelvaLor.media.proxy.http.HttpRequestBuilder;
import com.MelvaLor.media.proxy.http.HttpResponse;
import com.MelvaLor.media.proxy.http.HttpResponseParser;
import com.MelvaLor.media.proxy.http.HttpUrl;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.HashMap;

final class HttpSourceFragment implements SourceFragment, SelectorHandler {

    HttpSourceFragment(String sourceUrl, MediaSourceInfo sourceInfo) {
        this(sourceUrl, sourceInfo, new Range());
    }

    @Override
    public SourceInfo getSourceInfo() {
        return source;
    }

    // 下载或等待下载到本地缓存
    //  -> 构造时
    //      -> open
    //          -> setConsumer
    // 从本地缓存将数据提供给 Consumer
    //  -> setConsumer(consumer)
    //      -> beforeRead
    //      -> afterRead

    HttpSourceFragment(String sourceUrl, MediaSourceInfo sourceInfo, Range sourceRange) {
        // finalize decrements this count, so it counts instances not yet collected.
        liveCount++;

        sourceKey = sourceUrl;
        source = sourceInfo;
        // The fragment takes separate clones, so moving dataRange (for example back on recovery in
        // setConsumer) does not move outRange or the caller's range.
        dataRange = sourceRange.clone();
        outRange = sourceRange.clone();
        // Redirects replace url, and onError resets it to this URL or to redirectUrl before a
        // retry.
        url = source.getEffectiveUrl();
        logTag = "media.proxy." + brief();

        new StringBuilder("创建 HTTPSourceFragment, object count ").append(liveCount).append(", range ")
                .append(sourceRange);
        ProxyLog.logWarn();
    }

    @Override
    protected void finalize() {
        liveCount--;
        new StringBuilder("*** finalize, HSF remain ").append(liveCount).append(" ***");
        ProxyLog.logDebug();
    }

    @Override
    public void open() {
        // There is nothing to fetch once the buffered bytes cover outRange.
        if (isDataComplete()) {
            return;
        }

        lastActivity = System.currentTimeMillis();
        // A live but unregistered channel only needs re-registration through the service's pending
        // list, and only while the buffer has room.
        if (channel != null) {
            if (selectionKey == null) {
                if (owner == null || owner.hasSpace2()) {
                    ProxyHolder.service.addPending(this);
                }
            }
        } else {
            // lastActivity 0 makes now - lastActivity exceed backoffMillis() + 10000 at once, so
            // the next checkTimeout calls connect.
            failCount = 0;
            redirectCount = 0;
            if (owner == null || owner.hasSpace2()) {
                lastActivity = 0;
                ProxyHolder.service.consumers.add(this);
                ProxyHolder.service.tickCountdown = 0;
            }
        }
    }

    void connect() throws IOException {
        new StringBuilder("尝试连接 ").append(url).append((redirectCount == 0) ? "" : " - http redirect " + redirectCount);
        ProxyLog.logWarn();
        // Requires that no socket is open and that state is idle (0) or failed (-1). close sets
        // state 0, so a redirect's close then connect passes.
        Assertions.assertNull(channel);
        Assertions.assertTrue(state <= 0, "openImpl, invalid states " + state);
        lastActivity = System.currentTimeMillis();
        state = 1;
        status.state = 22;
        response = null;
        // Starting with pendingPriority equal to priority keeps registerKey from logging a change
        // for a fresh socket.
        pendingPriority = priority;
        interestOps = SelectionKey.OP_CONNECT;
        HttpUrl httpurl = HttpUrl.parse(url);
        SocketChannel ch = SocketChannel.open();
        ch.configureBlocking(false);
        // A non-blocking connect returns at once and is finished in onOpen. An unresolved host
        // throws UnresolvedAddressException here, which onError treats as fatal.
        ch.connect(new InetSocketAddress(httpurl.getHost(), httpurl.port));
        try {
            SelectionKey key = ProxyHolder.service.register(priority, ch, interestOps);
            key.attach(this);
            selectionKey = key;
            channel = ch;
        } catch (Exception e) {
            // On a failed registration the new socket is closed and channel and selectionKey stay
            // null, so connect can be called again later.
            ch.close();
            throw e;
        }
    }

    @Override
    public void onOpen() throws IOException {
        Assertions.assertNotNull(channel, "expr is null");

        boolean con;
        // finishConnect returning false means the connection is still pending, and that is treated
        // here as a failure.
        if (!channel.finishConnect()) {
            con = false;
        } else {
            con = true;
        }
        if (!con) {
            new StringBuilder("connection established ").append(toString());
            ProxyLog.logWarn();
            status.state = 22;
            throw new IOException("do channel.finishConnect() failure");
        }

        lastActivity = System.currentTimeMillis();
        status.state = 23;

        HashMap<String, String> headers = new HashMap<>();
        if (ProxyConfig.cookieHandler != null) {
            String cookie = ProxyConfig.cookieHandler.getCookies(url);
            if (!ProxyUtils.isEmpty(cookie)) {
                headers.put("Cookie", cookie);
            }
        }
        // Resume after the bytes already buffered. For example, dataRange.start 1000 with 500 buffered
        // requests from 1500.
        requestRange.start = dataRange.start + ((owner == null) ? 0 : owner.size);
        // When dataRange runs to the known source length, Long.MAX_VALUE is passed as the end
        // instead of the length.
        requestRange.end = (dataRange.end == source.length) ? Long.MAX_VALUE : dataRange.end;
        // Fails when the ring already holds everything up to dataRange.end, so there is nothing
        // left to request.
        Assertions.assertTrue(requestRange.end > requestRange.start, "http request range " + requestRange + " is empty");

        MediaSourceInfo sourceInfo = source;
        if (!ProxyUtils.isEmpty(sourceInfo.userAgent)) {
            headers.put("User-Agent", sourceInfo.userAgent);
        }
        HttpUrl httpurl = HttpUrl.parse(url);
        String httpPath = null;
        // The path comes from pathRange, otherwise from "/" plus the file part, otherwise it is
        // "/".
        if (httpurl.pathRange != null) {
            httpPath = httpurl.spec.substring(httpurl.pathRange[0], httpurl.pathRange[1]);
        } else if (httpurl.fileRange != null) {
            httpPath = "/" + httpurl.spec.substring(httpurl.fileRange[0], httpurl.fileRange[1]);
        } else {
            httpPath = "/";
        }
        // The query text runs from the query start to the fragment end if a fragment exists,
        // otherwise to the query end. It is empty when there is no query.
        String httpRequest = HttpRequestBuilder.build(HttpMethod.GET, httpPath,
                (httpurl.queryRange[0] == -1) ? "" : httpurl.spec.substring(httpurl.queryRange[0],
                        (httpurl.fragmentRange[1] == -1) ? httpurl.queryRange[1] : httpurl.fragmentRange[1]),
                requestRange, headers);
        ProxyLog.logDebug();
        // The same requestBuffer later receives the response header and any body bytes read with
        // it.
        requestBuffer = ByteBuffer.wrap(httpRequest.getBytes());
        interestOps = SelectionKey.OP_WRITE;
        selectionKey.interestOps(interestOps);
        state = 2;
    }

    @Override
    public void onWritable() throws IOException {
        Assertions.assertNotNull(channel, "expr is null");
        lastActivity = System.currentTimeMillis();
        if (channel.write(requestBuffer) == -1) {
            throw new IOException("write failure");
        }
        // Only when the whole request has gone out is the buffer cleared for the response. The
        // parser is created once and reset for reuse across redirects and retries.
        if (requestBuffer.remaining() == 0) {
            ((Buffer) requestBuffer).clear();
            if (responseParser == null) {
                responseParser = new HttpResponseParser();
            } else {
                responseParser.reset();
            }
            status.state = 24;
            state = 3;
            interestOps = SelectionKey.OP_READ;
            selectionKey.interestOps(interestOps);
        }
    }

    @Override
    public void onReadable() throws IOException {
        Assertions.assertNotNull(channel, "expr is null");
        // State 3 means the header is still arriving. Any other state streams body bytes straight
        // into the ring.
        if (state == 3) {
            if (channel.read(requestBuffer) == -1) {
                throw new IOException("End of stream");
            }
            if (response == null) {
                ((Buffer) requestBuffer).flip();
                response = responseParser.parse(requestBuffer);
                // With no complete header yet, the parser must have consumed every byte, so the
                // buffer is cleared for the next read.
                if (response == null) {
                    Assertions.assertFalse(requestBuffer.hasRemaining());
                    ((Buffer) requestBuffer).clear();
                } else {
                    // From here on, the bytes left in requestBuffer are the start of the body.
                    responseParser.finish();
                    ProxyLog.logDebug();

                    if (ProxyConfig.cookieHandler != null) {
                        String[] cookies = response.headers.get("set-cookie");
                        if (cookies != null) {
                            ProxyConfig.cookieHandler.setCookies(url, cookies);
                        }
                    }

                    int code = response.statusLine.code;
                    // A redirect closes this socket and connects to the Location URL without
                    // counting a failure.
                    if (code == 301 || code == 302 || code == 303 || code == 307) {
                        String location = null;
                        String[] vs = response.headers.get("location");
                        if (vs != null) {
                            location = vs[0];
                        }
                        if (location == null) {
                            throw new ProxyException("got redirect response, but it not include location header");
                        }
                        new StringBuilder("got HTTP redirect ").append(code).append(", location: ").append(location);
                        ProxyLog.logDebug();
                        close();
                        url = location;
                        // Only 301 and 303 targets are kept in redirectUrl, so a retry after an
                        // error returns to them. After a 302 or 307, a retry goes back to the
                        // effective URL.
                        if (code == 301 || code == 303) {
                            redirectUrl = location;
                        }
                        // redirectCount is reset by any non-redirect response and by open, so only
                        // ten consecutive redirects hit this limit.
                        if (++redirectCount >= 10) {
                            status.state = 25;
                            throw new ProxyException("redirect times over the system limit " + redirectCount + "/10");
                        }
                        connect();
                    } else {
                        redirectCount = 0;

                        if (code == 200 || code == 206) {
                            failCount = 0;

                            // A missing (Long.MAX_VALUE) or negative Content-Length throws
                            // ProxyException, which onError treats as fatal.
                            if (response.contentLength == Long.MAX_VALUE) {
                                status.state = 26;
                                throw new ProxyException("HTTP回应头没有 Content-Length，现不支持");
                            }
                            if (response.contentLength < 0) {
                                status.state = 26;
                                throw new ProxyException("HTTP回应头没有 Content-Length 无效，现不支持");
                            }
                            // For example, requestRange.start 1500 with Content-Length 8500 gives
                            // bodyEnd 10000.
                            long bodyEnd = requestRange.start + response.contentLength;
                            // An open-ended fragment learns its end from the first response.
                            // Otherwise the response must end exactly at dataRange.end.
                            if (dataRange.end == Long.MAX_VALUE) {
                                dataRange.end = bodyEnd;
                            } else {
                                if (requestRange.start == 0 && requestRange.end == Long.MAX_VALUE && source.length != Long.MAX_VALUE) {
                                    Assertions.assertEquals(response.contentLength, source.length,
                                            "文件内容长度已变，说明文件已经变了 - 新/旧：");
                                }
                                Assertions.assertEquals(dataRange.end, bodyEnd,
                                        "回来的长度计算获得的数据结束位置不正确，可能是远方服务器错误或者对应的文件变了，期望/获得：");
                            }
                            // Clamps outRange to what the server can supply. For example, outRange
                            // [500, 20000) with dataRange.end 10000 becomes [500, 10000). An
                            // outRange.start of 12000 would throw instead.
                            if (outRange.end > dataRange.end) {
                                if (dataRange.end <= outRange.start) {
                                    throw new ProxyException("当前需要的 range 是 " + outRange + ", 但只能提供 " + dataRange);
                                }
                                outRange.end = dataRange.end;
                            }

                            status.headerReceived = true;
                            // From state 4, dataSize also counts the unread bytes still in
                            // requestBuffer.
                            state = 4;

                            // The ring is created on the first 200 or 206 and kept across
                            // reconnects, so onOpen can resume after its contents.
                            if (owner == null) {
                                owner = new HttpBuffer(this);
                            }
                            // HttpBuffer.write copies only while there is space. The rest stays in
                            // requestBuffer until consumeRead drains it.
                            owner.write(requestBuffer);
                        } else {
                            status.state = code;
                            // A 503 throws ProxyFailure, which onError counts as a non-fatal
                            // failure and retries. Other codes throw ProxyException, which is
                            // fatal.
                            if (code == 503) {
                                throw new ProxyFailure("HTTP 请求失败，服务器故障: " + response.statusLine);
                            } else {
                                throw new ProxyException("HTTP 请求失败：" + response.statusLine);
                            }
                        }
                    }
                }
            }
        } else {
            // When the ring is full, the fragment goes back to the service's pending list instead
            // of reading.
            if (owner.isFull()) {
                ProxyHolder.service.addPending(this);
            } else {
                // Reads directly into the ring's writable area. flush then drops bytes before
                // outRange and notifies the consumer.
                if (channel.read(owner.prepareWrite()) == -1) {
                    throw new IOException("End of stream");
                }
                owner.flush();
            }
        }
        // Every readable event refreshes the activity time that checkTimeout measures against.
        lastActivity = System.currentTimeMillis();
    }

    public Consumer getConsumer() {
        return consumer;
    }

    @Override
    public SourceFragment setConsumer(Consumer consumer) {
        // Clearing readPending abandons any beforeRead that had no matching afterRead.
        readPending = false;
        this.consumer = consumer;
        new StringBuilder().append((consumer == null) ? "clear consumer" : "set consumer " + consumer)
                .append(", current buffer ").append(owner).append(", outRange: ").append(outRange)
                .append(", dataRange: ").append(dataRange).append(", dataSize: ").append(dataSize());
        ProxyLog.logDebug();

        // On detach, bytes already read but not yet overwritten are put back into the ring so the
        // next consumer can reuse them.
        if (this.consumer == null) {
            logTag = "media.proxy." + shortId + "@" + sourceKey;
            if (owner != null) {
                // 找回环形缓冲中已读过但尚未被覆盖的数据
                int saveReadPos;
                if (owner.peak != 0 && owner.size != owner.buffer.capacity()) {
                    // If reads are not ahead of writes, bytes [0, readPos) are still intact. For
                    // example, readPos 300, writePos 800 and size 500 become size 800, and
                    // dataRange.start moves back 300.
                    if (owner.peak != owner.buffer.capacity() && owner.readPos <= owner.writePos) {
                        // If readPos equals writePos or is already 0, there is nothing before
                        // readPos to recover.
                        if (owner.readPos != owner.writePos && owner.readPos != 0) {
                            saveReadPos = owner.readPos;
                            owner.size += owner.readPos;
                            owner.readPos = 0;
                        } else {
                            saveReadPos = 0;
                        }
                    } else {
                        // In the other cases every slot still holds data, so the whole ring
                        // becomes readable from writePos. For example, capacity 1000 and size 200
                        // give size 1000, and dataRange.start moves back 800.
                        int oldSize = owner.size;
                        owner.size = owner.buffer.capacity();
                        owner.readPos = owner.writePos;
                        saveReadPos = owner.size - oldSize;
                    }
                } else {
                    saveReadPos = 0;
                }
                if (saveReadPos != 0) {
                    dataRange.start -= saveReadPos;
                    new StringBuilder("已恢复未覆盖的已用数据 ").append(saveReadPos)
                            .append(" 字节, 当前可提供的数据区为 ").append(dataRange).append(", buffer ").append(owner);
                    ProxyLog.logDebug();
                }
            }
            // outRange widens back to everything buffered, so the fragment offers all its data to
            // the next consumer.
            outRange.assign(dataRange);

            // An idle fragment drops to NORMAL priority, and a served one is raised to HIGH. The
            // change takes effect in registerKey.
            requestPriorityChange(Priority.NORMAL);
        } else {
            logTag = "media.proxy." + shortId + "@" + sourceKey + "->" + this.consumer.brief();
            status.switchCount++;

            requestPriorityChange(Priority.HIGH);
        }
        return this;
    }

    /**
     * True if r starts inside the buffered bytes, or less than 128 bytes past them and still
     * within dataRange. For example, dataRange.start 0 with 1000 buffered accepts starts up to 1127.
     */
    boolean isInDataRange(Range r) {
        long dataEnd = dataRange.start + dataSize();
        return (r.start >= dataRange.start && r.start < dataEnd)
                || (r.start < dataRange.end && r.start >= dataEnd && r.start < dataEnd + 128);
    }

    @Override
    public void close() {
        // The key is cancelled before the socket closes, so the selector no longer dispatches to
        // this fragment.
        if (channel != null) {
            cancelKey();

            try {
                ProxyLog.logDebug();
                channel.close();
            } catch (IOException ignore) {
            }
            channel = null;
            // state is reset only when a socket was open, so onError's later state -1 stays after
            // its close.
            state = 0;
        }
        // An incomplete fragment stays in the service so checkTimeout can reconnect it.
        if (isDataComplete()) {
            ProxyHolder.service.removeConsumer(this);
        }
    }

    void abort() {
        // Unlike close, this discards the ring and leftover bytes, always leaves the service, and
        // reports -21 to any consumer.
        close();
        owner = null;
        requestBuffer = null;
        ProxyHolder.service.removeConsumer(this);
        if (consumer != null) {
            consumer.onSourceFragmentError(-21, false);
        }
        ProxyLog.logDebug();
    }

    @Override
    public String brief() {
        return shortId + ((consumer != null) ? "->" + consumer.brief() : "@" + sourceKey);
    }

    @Override
    public String toString() {
        String desc = brief() + "(range " + outRange;
        // dataRange is shown only when it differs from outRange.
        if (!((Object) outRange).equals(dataRange)) {
            desc += "/" + dataRange;
        }
        if (channel != null && channel.socket().isConnected()) {
            desc += " - " + channel.socket().getRemoteSocketAddress();
        }
        desc += " - " + this.url + ")";
        return desc;
    }

    private void cancelKey() {
        if (selectionKey != null) {
            selectionKey.cancel();
            // Detaching the fragment keeps a stale key from reaching it.
            selectionKey.attach(null);
            selectionKey = null;
        }
    }

    private void registerKey() {
        // A priority change requested through requestPriorityChange is applied only here, at
        // registration.
        if (pendingPriority != priority) {
            new StringBuilder("修改源片段优先级: ").append(priority).append(" -> ").append(pendingPriority);
            ProxyLog.logDebug();
            priority = pendingPriority;
        }

        try {
            selectionKey = ProxyHolder.service.register(priority, channel, interestOps);
            selectionKey.attach(this);
        } catch (CancelledKeyException e) {
            ProxyLog.logError();
            throw e;
        }
    }

    @Override
    public void updateInterest() {
        if (isDataComplete()) {
            Assertions.assertNull(channel);
        } else if (channel != null) {
            // A pending connect always re-registers, because it needs OP_CONNECT to finish
            // regardless of buffer space.
            if (channel.isConnectionPending()) {
                if (selectionKey == null) {
                    registerKey();
                }
            } else if (selectionKey == null) {
                if (owner == null || owner.hasSpace2()) {
                    registerKey();
                }
            } else if (pendingPriority != priority) {
                ProxyLog.logDebug();
                cancelKey();
                if (owner == null || owner.hasSpace2()) {
                    ProxyHolder.service.addPending(this);
                }
            } else if (owner != null && owner.isFull2()) {
                cancelKey();
            }
        }
    }

    private void requestPriorityChange(Priority priority) {
        // The fragment is requeued only when the priority really changes.
        if (this.pendingPriority != priority) {
            new StringBuilder("需要改变源片段优先级: ").append(this.pendingPriority).append(" -> ").append(priority);
            ProxyLog.logDebug();
            this.pendingPriority = priority;
            ProxyHolder.service.addPending(this);
        }
    }

    @Override
    public void onError(Exception e) {
        // ProxyException, an unresolved host, or a network probe reporting no connection is fatal
        // and ends retries at once.
        boolean fatal = e instanceof ProxyException || e instanceof UnresolvedAddressException
                || !ProxyConfig.networkProbe.isNetworkConnected();

        status.failed = true;
        e.toString();
        ProxyLog.logError();
        if (!fatal) {
            e.printStackTrace(ProxyLog.errorStream);
        }
        close();
        state = -1;
        // Each retry starts from the last 301 or 303 target if there was one, otherwise from the
        // effective URL.
        if (ProxyUtils.isEmpty(redirectUrl)) {
            url = source.getEffectiveUrl();
        } else {
            url = redirectUrl;
        }
        if (fatal) {
            failCount = maxAttempts;
        } else {
            ++failCount;
            if (e instanceof ProxyFailure) {
                // For a ProxyFailure, activity is backdated 11 s, so checkTimeout's wait of
                // backoffMillis() + 10 s comes due 11 s sooner.
                lastActivity = System.currentTimeMillis() - 10 * 1000 - 1000;
            }
        }
        // Once retries are exhausted, the fragment leaves the service and the consumer gets -22
        // for fatal errors or -23 after repeated failures.
        if (isRetryExhausted()) {
            ProxyHolder.service.removeConsumer(this);
            if (!fatal) {
                new StringBuilder("通讯失败次数超过了 ").append(failCount).append(" 次");
            }
            ProxyLog.logDebug();
            if (consumer != null) {
                consumer.onSourceFragmentError((fatal ? -22 : -23), false);
            }
        } else {
            new StringBuilder("稍后尝试重连. ").append(failCount).append("/").append(maxAttempts);
            ProxyLog.logDebug();
        }
    }

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    boolean isRetryExhausted() {
        return failCount >= maxAttempts;
    }

    @Override
    public void checkTimeout(long now) throws IOException {
        // close also removes a complete fragment from the service.
        if (isDataComplete()) {
            close();

        } else if (!isRetryExhausted()) {
            long lastActive = now - lastActivity;
            if (channel == null) {
                if (owner == null || owner.hasSpace2()) {
                    // Without a socket, the fragment reconnects only when the ring has room and
                    // backoffMillis() + 10 s have passed since the last activity.
                    if (lastActive >= ProxyUtils.backoffMillis() + 10 * 1000) {
                        lastActivity = now;

                        connect();
                    }
                }
            } else {
                int expireTime;
                // The limit is 15 s while connecting, 120 s while unregistered (paused on a full
                // ring), and 60 s while actively registered.
                if (channel.isConnectionPending()) {
                    expireTime = 15 * 1000;
                } else if (selectionKey == null) {
                    expireTime = 120 * 1000;
                } else {
                    expireTime = 60 * 1000;
                }
                if (lastActive > expireTime) {
                    lastActivity = now;
                    if (expireTime == 15 * 1000) {
                        new StringBuilder("源片段连接超时：").append(lastActive).append(" over 15000");
                        ProxyLog.logWarn();
                    } else if (expireTime == 120 * 1000) {
                        new StringBuilder("源片段空闲超时：").append(lastActive).append(" over 120000");
                        ProxyLog.logWarn();
                    } else {
                        new StringBuilder("源片段通讯超时：").append(lastActive).append(" over 60000");
                        ProxyLog.logWarn();
                    }

                    // An idle timeout on an unregistered socket is not counted as a failure. The
                    // fragment leaves the service, and consumeRead reconnects it later when the
                    // consumer needs more data.
                    if (selectionKey == null) {
                        Assertions.assertNotNull(owner, "expr is null");
                        ProxyHolder.service.removeConsumer(this);
                    } else {
                        // A timeout while registered counts as a failure. The fragment stays in
                        // the service for a reconnect unless retries are now exhausted.
                        failCount++;
                    }
                    close();

                    if (isRetryExhausted()) {
                        ProxyHolder.service.removeConsumer(this);
                        if (consumer != null) {
                            consumer.onSourceFragmentError(-23, false);
                        }
                    }
                }
            }
        }
    }

    boolean isDataComplete() {
        // dataSize is capped at length(), so this is true once buffered bytes cover outRange. It
        // is always true for an empty outRange.
        return dataSize() >= outRange.length();
    }

    @Override
    public ByteBuffer beforeRead() {
        Assertions.assertNotNull(consumer, "beforeRead 只在 Consumer 不为空的情况下才能调用！");
        Assertions.assertTrue(dataRange.start == outRange.start, "expr is false");
        Assertions.assertFalse(outRange.empty());
        Assertions.assertTrue(haveData(), "expr is false");
        Assertions.assertNotNull(owner, "expr is null");

        // afterRead requires this flag, so the two calls must alternate.
        readPending = true;
        Assertions.assertTrue(owner.size > 0, "expr is false");
        // 可读区间从读位置到写位置，或在回绕时到缓冲末尾
        ((Buffer) owner.buffer).limit(owner.readPos < owner.writePos ? owner.writePos : owner.buffer.capacity());
        ((Buffer) owner.buffer).position(owner.readPos);
        ByteBuffer buffer = owner.buffer;
        // The limit is capped further so a consumer never reads past outRange.
        if (buffer.remaining() > outRange.length()) {
            ((Buffer) buffer).limit(buffer.position() + (int) outRange.length());
        }
        return buffer;
    }

    @Override
    public int afterRead() {
        Assertions.assertNotNull(consumer, "afterRead 只在 Consumer 不为空的情况下才能调用！");
        Assertions.assertNotNull(owner, "expr is null");
        Assertions.assertTrue(readPending, "调用 afterRead 之前未调用 beforeRead");
        readPending = false;
        // consumeRead advances both dataRange.start and outRange.start by the bytes consumed. It
        // then refills the ring from requestBuffer or triggers a reconnect.
        return owner.consumeRead();
    }

    @Override
    public boolean exhaust() {
        return outRange.empty();
    }

    @Override
    public int dataSize() {
        int count = 0;
        if (owner != null) {
            // After the header, bytes not yet moved from requestBuffer count as data. For example,
            // size 700 plus 500 leftover with length 1000 gives 1000.
            if (state >= 4) {
                count = owner.size + requestBuffer.remaining();
            } else {
                count = owner.size;
            }
        }
        return (count > length()) ? (int) length() : count;
    }

    @Override
    public boolean empty() {
        return dataSize() == 0;
    }

    @Override
    public boolean haveData() {
        return !empty();
    }

    @Override
    public Range getRange() {
        return outRange;
    }

    public long length() {
        return outRange.length();
    }

    private static int liveCount = 0;

    /**
     * serial gives each instance a new shortId: HSF1, HSF2 and so on.
     */
    private static int serial = 0;

    private String shortId = "HSF" + (++serial);
    private String logTag = "media.proxy." + shortId;

    MediaSourceInfo source;
    private String sourceKey;
    private String url;
    String redirectUrl;
    Consumer consumer;

    FragmentStatus status = new FragmentStatus();
    SocketChannel channel;
    /**
     * State values: 0 idle, 1 connecting, 2 request built, 3 awaiting header, 4 body, and -1 after
     * onError.
     */
    private int state = 0;

    // 当前可提供的数据区
    Range dataRange;

    // 下载范围
    private Range requestRange = new Range();

    // 当前需要输出的范围
    Range outRange;
    private HttpResponseParser responseParser;
    /**
     * requestBuffer holds the request first, then header bytes, then body bytes that did not fit
     * in the ring.
     */
    ByteBuffer requestBuffer;
    HttpResponse response;
    /**
     * owner is null until the first 200 or 206, and null again after abort.
     */
    HttpBuffer owner;
    SelectionKey selectionKey;
    private boolean readPending;
    private int interestOps = SelectionKey.OP_CONNECT;
    private Priority priority = Priority.NORMAL;
    private Priority pendingPriority = Priority.NORMAL;
    private int redirectCount = 0;
    private int failCount = 0;
    /**
     * lastActivity 0 makes a reconnect due on the next checkTimeout.
     */
    private long lastActivity = 0;
    /**
     * When failCount reaches maxAttempts, isRetryExhausted stops all reconnects.
     */
    private int maxAttempts = 6;
}
