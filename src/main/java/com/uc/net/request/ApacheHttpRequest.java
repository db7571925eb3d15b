/*
 * Adapts the generic request API onto Apache HttpCore messages and drives one exchange over a
 * socket taken from the bound connection. Headers, URL, method and body are first collected in
 * plain fields, and setEntity2 must bind a connection before abort, which builds the Apache
 * request, adds entity headers through a shared RequestContent processor and writes headers and
 * body. execute then reads the status line, headers and body from the same SocketExchange, picks
 * the body framing, decides keep-alive and hands the buffered bytes to the task's listener.
 * isCacheable prepares a repeat send by rewinding the body and, after a partial byte-range read,
 * asking only for the rest.
 */
package com.uc.net.request;

import com.uc.cache.Session;
import com.uc.net.cache.CacheAccess;
import com.uc.net.http.HeaderField;
import com.uc.net.http.HostConnection;
import com.uc.net.http.BaseHttpRequest;
import com.uc.net.http.BaseHttpResponse;
import com.uc.net.http.NetLog;
import com.uc.net.http.RequestTask;
import com.uc.net.http.ResponseHeaders;
import com.uc.net.http.ResponseListener;
import com.uc.net.util.RequestUri;
import com.uc.util.assistant.ErrorReporter;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpConnection;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.io.ChunkedInputStream;
import org.apache.http.impl.io.ContentLengthInputStream;
import org.apache.http.impl.io.IdentityInputStream;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;
import org.apache.http.message.BasicHttpRequest;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.RequestContent;
import org.apache.http.util.ByteArrayBuffer;

/**
 * 此类的主要功能 从 通用的 request 映射到 apacheRequest
1:把抽象的请求头 成为apache的 headers
2: 处理abort的逻辑
3：处理以下方法的逻辑 --》
    public void setBodyFile(String filePath)
    public void setBodyBytes(byte[] data);
    public void setBody(InputStream stream, long contentLength);
    public boolean isCacheable()
 *
 */
final class ApacheHttpRequest extends BaseHttpRequest {
    /**
     * 是否取消本次请求
     */
    private volatile boolean aborted = false;

    /** 提交后的连接 */
    private HostConnection connection;
    /** apache用于使用来关联http头的 */
    private ArrayList headers;
    /** 请求内容处理器，发送前补充与实体相关的请求头 */
    private static RequestContent requestContentProcessor;
    /**
     * Context taken from the bound connection in setEntity2; it is passed to RequestContent and
     * read in execute for the HTTP_CONNECTION attribute.
     */
    private HttpContext httpContext;
    /** 请求的地址 */
    private String url;

    /**
     * Stays null until setMethod accepts one of the eight listed verbs; abort refuses to run while
     * it is null.
     */
    private String method;

    // 已构建的 apache 请求
    private HttpRequest request;

    /**
     * Set by either setBody overload; its presence alone makes abort build an entity-enclosing
     * request even for a non-POST method.
     */
    private HttpEntity entity;

    // 输入流继续请求的一个游标
    private int resumeOffset;
    // 保存已经设置的输入流
    private InputStream bodyStream;
    // 保存已经设置的输入流的大小
    private long bodyLength;
    // 保存已经设置的输入流
    private byte[] bodyBytes;

    // 真正负责socket超作的apache引擎
    private SocketExchange socket;

    /**
     * 构造函数
     */
    public ApacheHttpRequest() {
        // Kept in insertion order, which is the order abort copies the headers onto the Apache
        // request.
        headers = new ArrayList();
        // 初始化处理器
        initRequestContent();
        resumeOffset = 0;
        socket = null;
    }

    /**
     * Synchronized so that concurrent constructors create a single shared processor; later calls
     * see it non-null and do nothing.
     */
    private synchronized static void initRequestContent() {
        if (requestContentProcessor == null) {
            requestContentProcessor = new RequestContent();
        }
    }

    /**
     * 取消本次请求
     */
    @Override
    public final void cancel() {
        // The flag is volatile, so an execute or abort running on another thread sees the cancel
        // and skips its work.
        aborted = true;
        if (connection != null) {
            connection.cancel();
        }
    }

    /**
     * 添加一个报文头，名称为null时忽略
     */
    @Override
    public final void addHeader(String keyName, String value) {
        if (!(keyName == null)) {
            HeaderField uheader = new HeaderField(keyName, value);
            headers.add(uheader);
        }
    }

    @Override
    public final void setAcceptEncoding(String key) {
        this.setHeader("Accept-Encoding", key);
    }

    @Override
    public final void setContentType(String key) {
        this.setHeader("Content-Type", key);
    }

    /**
     * 设置头----已有同名头时替换它的值，否则添加新的头
     */
    @Override
    public final void setHeader(String keyName, String value) {
        if (keyName == null)
            return;

        // Only the first case-insensitive match is replaced; for [Accept: a, accept: b],
        // setHeader("ACCEPT", "c") gives [Accept: c, accept: b].
        for (int i = 0; i < headers.size(); i++) {
            HeaderField uheader = (HeaderField) headers.get(i);
            if (keyName.equalsIgnoreCase(uheader.name)) {
                uheader.value = value;
                return;
            }
        }

        addHeader(keyName, value);
    }

    /**
     * 检测是否设置过名为startsWithKey的头（忽略大小写）
     */
    @Override
    public final boolean containsHeader(String startsWithKey) {
        if (startsWithKey == null) {
            return false;
        }

        for (Iterator it = headers.iterator(); it.hasNext();) {
            HeaderField hf = (HeaderField) it.next();
            if (startsWithKey.equalsIgnoreCase(hf.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取出keyName对应的所有的UHeaderField
     */
    @Override
    public final HeaderField[] getHeaders(String keyName) {
        // Unlike getAllHeaders, this returns null both for a null name and when nothing matches,
        // so callers must check for null.
        if (keyName == null) {
            return null;
        }

        ArrayList list = new ArrayList();
        for (Iterator it = headers.iterator(); it.hasNext();) {
            HeaderField hf = (HeaderField) it.next();
            if (keyName.equalsIgnoreCase(hf.name)) {
                list.add(hf);
            }
        }

        if (list.size() == 0) {
            return null;
        } else {
            // The returned array holds the same HeaderField objects as the list, not copies.
            return (HeaderField[]) list.toArray(new HeaderField[list.size()]);
        }
    }

    /**
     * 取得所有的UHeaders, 保证永远不会返回NULL, 只会返回一个size为0的数组
     *
     * @return UHeaders[]
     */
    @Override
    public final HeaderField[] getAllHeaders() {
        return (HeaderField[]) headers.toArray(new HeaderField[headers.size()]);
    }

    /**
     * 设置URL
     */
    @Override
    public final void setUrl(String urlStr) {
        super.setUrl(urlStr);
        url = urlStr;
    }

    /**
     * 获取URL
     */
    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final void setMethod(String met) {
        // Matching is case-sensitive, so "get" or null falls through to the exception.
        if ("GET".equals(met) || "POST".equals(met) || "CONNECT".equals(met)
                || "PUT".equals(met) || "OPTIONS".equals(met)
                || "HEAD".equals(met) || "DELETE".equals(met)
                || "TRACE".equals(met)) {
            method = met;
        } else {
            throw new IllegalArgumentException(
                    "method is null or invalide method--->" + met);
        }
    }

    @Override
    public final String getMethod() {
        return method;
    }

    /**
     * 移除某种类型的Header, ignore case
     */
    @Override
    public final void removeHeaders(String key) {
        // Removing through the iterator is what allows deleting several matches in one pass
        // without a ConcurrentModificationException.
        if (key == null)
            return;
        Iterator it = headers.iterator();
        while (it.hasNext()) {
            HeaderField hf = (HeaderField) it.next();
            if (key.equalsIgnoreCase(hf.name)) {
                it.remove();
            }
        }
    }

    /**
     * 移除第一个名称和值都相同的Header, ignore case
     */
    @Override
    public final void removeHeader(HeaderField header) {
        String key = header.name;
        String value = header.value;

        if (key == null || value == null)
            return;

        Iterator it = headers.iterator();
        while (it.hasNext()) {
            HeaderField uh = (HeaderField) it.next();
            // The value is compared ignoring case as well as the name, and the loop stops at the
            // first hit, leaving later duplicates in place.
            if (key.equalsIgnoreCase(uh.name) && value.equalsIgnoreCase(uh.value)) {
                it.remove();
                return;
            }
        }
    }

    @Override
    public final void setBodyFile(String filePath) {
        if (filePath == null) {
            return;
        }
        if (filePath.startsWith("file://")) {
            filePath = filePath.substring(7);
        }
        File file = new File(filePath);
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
            // The length is read once here and sent as the declared body size even if the file
            // changes afterwards.
            long length = file.length();
            setBody(inputStream, length);
        } catch (FileNotFoundException e) {
            // A missing file is reported and then surfaced as an IllegalArgumentException rather
            // than a checked exception.
            ErrorReporter.report();
            throw new IllegalArgumentException(
                    "cannot find file through path-->" + filePath);
        }
    }

    @Override
    public final void setBody(byte[] data) {
        // A null array is ignored, so any body set earlier remains in effect.
        if (data != null) {
            bodyBytes = data;
            entity = new ByteArrayEntity(bodyBytes);
        }
    }

    @Override
    public final void setBody(InputStream stream, long contentLength) {
        if (stream == null && contentLength <= 0) {
            return;
        }
        // The mark lets isCacheable rewind the stream with reset for a repeat send;
        // FileInputStream does not support marks, which is why isCacheable positions its channel
        // instead.
        stream.mark(Integer.MAX_VALUE);
        bodyLength = contentLength;
        bodyStream = stream;
        InputStreamEntity isEntity = new InputStreamEntity(bodyStream,
                bodyLength);
        entity = isEntity;
    }

    /**
     * 取得此连接
     */
    @Override
    public final void addHeader(HeaderField header) {
        if (header != null) {
            addHeader(header.name, header.value);
        }
    }

    @Override
    public final void setRequestUrl(String url) {
        setUrl(url);
    }

    /** The charset the response is asked for in (Accept-Charset). */
    @Override
    public final void setCharset(String charset) {
        setHeader("Accept-Charset", charset);
    }

    /**
     * Returns the HostConnection bound by setEntity2, or null before binding.
     */
    @Override
    public final HostConnection getEntity() {
        return connection;
    }

    /**
     * 构建 apache 请求并发送请求头和请求体
     */
    @Override
    public final void abort() throws HttpException, IOException {
        // Once cancelled, nothing is built or written and the call returns silently.
        if (!aborted) {
            if (method == null || url == null) {
                throw new IllegalArgumentException(
                        "method and url cannot be null");
            }
            // 对url解析
            RequestUri uri = new RequestUri(url);
            HttpRequest request = null;
            // A POST with no entity still gets an enclosing request; if no stored body exists
            // either, a null entity is set and serialization is skipped below.
            if ((entity != null) || "POST".equalsIgnoreCase(method)) {
                request = new BasicHttpEntityEnclosingRequest(this.method,
                        uri.requestTarget);
                if (entity == null) {
                    if (bodyStream != null) {
                        entity = new InputStreamEntity(bodyStream, bodyLength);
                    } else if (bodyBytes != null) {
                        entity = new ByteArrayEntity(bodyBytes);
                    }
                }
                ((BasicHttpEntityEnclosingRequest) request).setEntity(entity);
            } else {
                request = new BasicHttpRequest(method, uri.requestTarget);
            }
            // Headers are copied after the request is built so every added header, duplicates
            // included, goes out in insertion order.
            Iterator it = headers.iterator();
            while (it.hasNext()) {
                HeaderField uheader = (HeaderField) it.next();
                BasicHeader header = new BasicHeader(uheader.name, uheader.value);
                request.addHeader(header);
            }
            this.request = request;
            // 补充 Content-Length / Transfer-Encoding 等请求头
            requestContentProcessor.process(this.request, httpContext);
            // Relies on setEntity2 having set socket; without a bound connection this line cannot
            // proceed.
            socket.sendRequestHeader(this.request);
            if (this.request instanceof HttpEntityEnclosingRequest) {
                SocketExchange exchange = socket;
                HttpEntityEnclosingRequest enclosingRequest = (HttpEntityEnclosingRequest) this.request;
                if (enclosingRequest == null) {
                    throw new IllegalArgumentException("HTTP request may not be null");
                }
                // The exchange is reset before the body is serialized after the headers. A POST
                // without a body skips serialization.
                exchange.reset();
                if (enclosingRequest.getEntity() != null) {
                    exchange.entitySerializer.serialize(exchange.outputBuffer, enclosingRequest,
                            enclosingRequest.getEntity());
                }
            }
        }
    }

    @Override
    public final boolean isSecure() {
        return aborted;
    }

    /**
     * 读取响应：状态行、响应头，以及（必要时解压后的）响应体，并分发给监听者
     */
    @Override
    public final BaseHttpResponse execute(RequestTask task) throws HttpException, IOException {
        // A request cancelled before reading reports onCancel to the task's listener and yields no
        // response.
        if (aborted) {
            ResponseListener dispatcher = task.getDispatcher();
            if (dispatcher != null) {
                dispatcher.onCancel();
            }
            return null;
        }
        if (socket == null) {
            NetLog.log("readRespone error --> HttpClientConnection is null");
            return null;
        }

        ApacheHttpResponse response = new ApacheHttpResponse();
        task.setResponse(response);
        // Flushes any request bytes still buffered so the server can answer before the status line
        // is read.
        socket.flush();
        response.setRemoteAddress(socket.getRemoteAddress());
        response.setRemotePort(socket.getRemotePort());

        // The headers object is filled by readStatusLine, so its values are valid only after the
        // loop below.
        ResponseHeaders headers = response.headers;
        StatusLine statusline = null;
        int statusCode = 0;
        // 收到 1xx 时重新读取状态行，最多重读 3 次，每次间隔 2 秒
        for (int i = 0; statusCode < 200 && i <= 3; i++) {
            try {
                if (i > 0) {
                    Thread.sleep(2000);
                }
            } catch (InterruptedException e) {
                ErrorReporter.report();
            }
            // 此处为从输入缓冲区读取响应
            statusline = socket.readStatusLine(headers);
            // Any 1xx keeps the loop going; a 100 followed by a 200 ends after the second read,
            // while four 1xx replies leave statusCode below 200.
            statusCode = statusline.getStatusCode();
        }

        // This local holds the Connection response header and shadows the connection field, so the
        // HostConnection is reached as this.connection below.
        final String connection = ((HeadersImpl) headers).connection;

        String description = statusline.toString();
        ProtocolVersion protocolVersion = statusline.getProtocolVersion();

        response.setMimeType(description);
        response.setCharset(protocolVersion.toString());
        response.setStatusCode(statusCode);
        response.setReasonPhrase(statusline.getReasonPhrase());

        ResponseListener dispatcher = task.getDispatcher();
        // The status and headers are announced only while the connection is not aborted and a
        // listener exists.
        if (!this.connection.isAborted() && dispatcher != null) {
            dispatcher.onStatus(protocolVersion.getMajor(),
                    protocolVersion.getMinor(), statusCode,
                    statusline.getReasonPhrase());
            dispatcher.onHeaders(headers);
        }

        HttpEntity entity = null;

        // No body is read for HEAD, for 1xx left over from the loop, for 204 or for 304; a GET
        // answered 304 therefore skips framing and buffering entirely.
        boolean canGetEntity = !"HEAD"
                .equalsIgnoreCase(request.getRequestLine().getMethod())
                && (statusCode >= 200 && statusCode != HttpStatus.SC_NO_CONTENT)
                && statusCode != HttpStatus.SC_NOT_MODIFIED;

        if (canGetEntity) {
            // Resets the exchange before a new entity stream is wrapped around its input stream.
            socket.reset();
            // 构造一个网络消息实体
            BasicHttpEntity entityImpl = new BasicHttpEntity();

            // The raw value encodes framing: -2 means chunked and -1 unknown; a non-negative raw
            // value is replaced by the parsed Content-Length, clamped to -1 if that is negative.
            long responseLength = ((HeadersImpl) headers).rawContentLength;
            if (responseLength >= 0) {
                responseLength = headers.getContentLength();
                if (responseLength <= -1) {
                    responseLength = -1;
                }
            }

            // For example raw -2 gives a chunked stream, raw -1 reads until the socket closes, and
            // a Content-Length of 500 gives a stream that stops after 500 bytes.
            if (responseLength == -2) { // 分块模式
                entityImpl.setChunked(true);
                entityImpl.setContentLength(-1);
                entityImpl
                        .setContent(new ChunkedInputStream(socket.inputStream));
            } else if (responseLength == -1) {
                entityImpl.setChunked(false);
                entityImpl.setContentLength(-1);
                entityImpl.setContent(new IdentityInputStream(socket.inputStream));
            } else {
                entityImpl.setChunked(false);
                entityImpl.setContentLength(responseLength);
                entityImpl.setContent(new ContentLengthInputStream(
                        socket.inputStream, responseLength));
            }

            String contentType = headers.getContentType();
            if (null != contentType) {
                entityImpl.setContentType(contentType);
            }
            String contentEncoding = headers.getContentEncoding();
            if (null != contentEncoding) {
                entityImpl.setContentEncoding(contentEncoding);
            }
            entity = entityImpl;
        }

        // When the server advertises byte ranges, the read loop counts bytes into resumeOffset so
        // isCacheable can request the remainder.
        String acceptRange = headers.getAcceptRanges();
        boolean isBytesRange = "bytes".equalsIgnoreCase(acceptRange);

        HttpContext context = this.httpContext;

        if (entity != null) {
            InputStream instream = entity.getContent();
            InputStream finalInstream = null;
            String contentEncoding = headers.getContentEncoding();

            ByteArrayBuffer baf = null;
            byte[] cbuf = null;
            int readIdx = 0;
            // 设置此连接的是否是保持活动状态
            boolean canReuse = false;
            // canReuse becomes true only when the connection is open or unknown, the body length
            // is known or chunked on a protocol above HTTP/1.0, and the server sent Connection:
            // keep-alive; every other case leaves it false.
            if (protocolVersion != null && context != null && entity != null) {
                HttpConnection conn = (HttpConnection) context.getAttribute(
                        ExecutionContext.HTTP_CONNECTION);
                if (conn == null || conn.isOpen()) {
                    // 这个判断是根据上面的另一个参数判断：即所传输的数据 是否是长度确定的 这个和apache 同一个 意思
                    if (entity.getContentLength() >= 0
                            || (entity.isChunked() && !protocolVersion
                                    .lessEquals(HttpVersion.HTTP_1_0))) {
                        // 检查是不是需要马上关闭
                        if ("close".equalsIgnoreCase(connection)) {
                            canReuse = false;
                        } else if ("keep-alive".equalsIgnoreCase(connection)) {
                            /* must keep alive */
                            canReuse = true;
                        }
                    }
                }
            }
            this.connection.setKeepAlive(canReuse);
            try {
                if (contentEncoding != null) {
                    // Only gzip is unwrapped; any other encoding passes through raw.
                    if (contentEncoding.equalsIgnoreCase("gzip")) {
                        finalInstream = new GZIPInputStream(instream);
                    } else {
                        finalInstream = instream;
                    }
                } else {
                    finalInstream = instream;
                }
                // The response keeps the same stream that is then drained below, so its body is
                // fully consumed here unless the connection is aborted.
                response.setBody(finalInstream);

                // Returning from inside try still runs finally, but every action there is skipped
                // for an aborted connection, leaving the stream open and unread.
                if (this.connection.isAborted()) {
                    return response;
                }

                long contentLength = headers.getContentLength();
                // The initial capacity is capped at 8192 and falls back to 8192 when the length is
                // unknown; ByteArrayBuffer grows on append anyway.
                if (contentLength > 8192) {
                    baf = new ByteArrayBuffer(8192);
                } else if (contentLength > 0) {
                    baf = new ByteArrayBuffer((int) contentLength);
                } else {
                    baf = new ByteArrayBuffer(8192);
                }

                // The read buffer lives on the connection so successive requests over it share one
                // array.
                cbuf = this.connection.readBuffer; // 复用连接的读缓冲区
                if (cbuf == null) {
                    cbuf = new byte[8192];
                    this.connection.readBuffer = cbuf;
                }

                int readLen = 0;
                // Bytes pile up in cbuf until at least half of it is filled, then move to baf;
                // with 8192 bytes, reads of 3000 and 2000 give readIdx 5000, which is appended and
                // reset to 0.
                int passThr = cbuf.length / 2;
                while (readLen != -1) {
                    // Each read asks only for the space left after readIdx, so cbuf can never
                    // overflow.
                    readLen = finalInstream.read(cbuf, readIdx, cbuf.length
                            - readIdx);
                    if (readLen != -1) {
                        readIdx += readLen;
                        // Counts bytes as they come out of the stream that is read, which is the
                        // gunzipped stream when gzip applies.
                        if (isBytesRange)
                            resumeOffset += readLen;
                    }
                    if ((readLen == -1) || (readIdx >= passThr)) {
                        // 将已读数据添加一个缓冲区
                        baf.append(cbuf, 0, readIdx);
                        readIdx = 0;
                    }
                }

            } catch (EOFException e) {
                ErrorReporter.report();
                // Bytes read before the EOF but not yet flushed are kept, then the listener gets
                // error code -21 and the partial data still reaches onData in finally.
                if (readIdx > 0 && baf != null) {
                    baf.append(cbuf, 0, readIdx);
                }
                if (dispatcher != null) {
                    dispatcher.onError(-21, e.getMessage());
                }
            } catch (IOException e) {
                // For a status other than 200 or 206 the exception is swallowed and the task's
                // retry count is set to -7; for 200 or 206 it is rethrown after any unflushed
                // bytes are saved when ranges are supported.
                if (statusCode != 200 && statusCode != 206) {
                    task.setRetryCount(-7);
                } else {
                    // 支持断点续传时保留已读数据
                    if (isBytesRange && readIdx > 0 && baf != null) {
                        baf.append(cbuf, 0, readIdx);
                    }
                    throw e;
                }
            } finally {
                // Runs on normal completion and after a caught or rethrown error: the listener
                // gets the gathered bytes and then onCancel, the stream is closed, and onLoaded
                // receives the task's session.
                if (dispatcher != null && !this.connection.isAborted()
                        && baf != null) {
                    dispatcher.onData(baf.buffer(), baf.length());
                    dispatcher.onCancel();
                }
                if (finalInstream != null && !this.connection.isAborted()) {
                    finalInstream.close();
                }
                if (dispatcher != null && !this.connection.isAborted()) {
                    CacheAccess session = task.getSession();
                    dispatcher.onLoaded(session);
                }
            }
        }
        return response;
    }

    @Override
    public final boolean isCacheable() {
        if (request != null) {
            // Drops the Content-Length that RequestContent put on the previously built request.
            request.removeHeaders(HTTP.CONTENT_LEN);
        }
        // The body stream is rewound to its mark (a file's to its start) and a fresh entity is
        // built over it, so a repeated send starts from the first byte.
        if (bodyStream != null) {
            try {
                if (bodyStream instanceof FileInputStream) {
                    ((FileInputStream) bodyStream).getChannel().position(0);
                } else {
                    bodyStream.reset();
                }
            } catch (IOException e) {
                NetLog.log("failed to reset body provider ");
            }
            // Rebuilding the entity resets the stored body so the next abort sends the full body
            // again.
            setBody(bodyStream, bodyLength);
        }
        // After a partial byte-range read of 1024 bytes the request asks for "bytes=1024-" and the
        // method returns false; with no progress it returns true.
        if (resumeOffset > 0) {
            request.setHeader("Range", "bytes=" + resumeOffset + "-");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public final void setEntity2(HostConnection connection2) {
        // Only the two listed connection types are accepted; each supplies the socket and
        // HttpContext that abort and execute use.
        this.connection = connection2;
        if (connection2 instanceof HttpConnectionImpl) {
            socket = ((HttpConnectionImpl) connection).socket;
            httpContext = ((HttpConnectionImpl) connection).httpContext;
        } else if (connection2 instanceof HttpsConnectionImpl) {
            socket = ((HttpsConnectionImpl) connection).socket;
            httpContext = ((HttpsConnectionImpl) connection).httpContext;
        } else {
            throw new IllegalArgumentException(
                    "connection must be HttpConnectionApacheImpl or HttpsConnectionApacheImpl");
        }
    }

}
