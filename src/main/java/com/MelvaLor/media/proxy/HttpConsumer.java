/*
 * Serves one player connection on a non-blocking socket. It reads a single HTTP GET, maps its path
 * to a parsed proxy source, and streams the requested byte range from source fragments back to the
 * player. onReadable parses the request and queues a response header in buffer, or an empty 503
 * when no fragment is available. onWritable drains that header first, then copies fragment data
 * and advances range.start until the range is empty. Fragments report new data through
 * onDataReady, and updateInterest switches the selection key between read-only and read-write.
 * Errors, timeouts and a finished range all end in close, which gives up the socket, the key, the
 * fragment and the service registration.
 */
package com.MelvaLor.media.proxy;

import com.MelvaLor.Public.Interface.media.proxy.Consumer;
import com.MelvaLor.Public.Interface.media.proxy.Range;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragment;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.MelvaLor.media.proxy.http.HttpMethod;
import com.MelvaLor.media.proxy.http.HttpRequest;
import com.MelvaLor.media.proxy.http.HttpRequestBuilder;
import com.MelvaLor.media.proxy.http.HttpResponseParser;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.NoSuchElementException;

import lombok.SneakyThrows;

final class HttpConsumer implements Consumer, SelectorHandler
{
    /**
     * Incremented in the constructor and decremented in finalize, so it counts objects not yet
     * garbage-collected rather than open connections.
     */
    private static int liveCount = 0; // 有多少个 HttpConsumer 对象存活
    private static int idCounter = 0; // 为每个对象分配 ID
    
    private ProxySource source;
    
    private String shortName;
    /**
     * Rebuilt whenever the source or fragment changes, so while a fragment is held it reads
     * shortName@source<-fragment.
     */
    String logTag;

    SocketChannel channel;
    /**
     * Holds incoming request bytes until the request parses, then the response header; it is set
     * to null once the header is fully written, which is how onWritable knows to move on to body
     * data.
     */
    private ByteBuffer buffer;
    /**
     * Not assigned in this class; onReadable dereferences it, so it must be set before the first
     * read, and it is dropped once a full GET request has arrived.
     */
    HttpRequestBuilder requestParser;
    private HttpRequest httpRequest;
    /**
     * Byte span still owed to the player: start advances as data is written, and an open end is
     * replaced by the source length.
     */
    private Range range;

    private SourceFragment fragment;
    /**
     * When null, fragments are opened and recycled by the source itself instead of by a factory.
     */
    private SourceFragmentFactory fragmentFactory;
    
    // 最后活动时间，用于超时检测
    long lastActivity = 0;
    
    SelectionKey selectionKey;
    /**
     * Mirrors the interest set last applied to selectionKey, so updateInterest can skip redundant
     * interestOps calls and checkTimeout can tell which side has stalled.
     */
    int interest;

    /**
     * IDs come from a static counter, so the first consumer is HMP1; the 256-byte buffer is
     * replaced later only when a response header does not fit.
     */
    HttpConsumer(SocketChannel channel)
    {
        this.shortName = "HMP" + ++idCounter;
        this.logTag = "media.proxy." + shortName;
        this.channel = channel;
        this.buffer = ByteBuffer.allocate(256);
        
        liveCount++;
        new StringBuilder("创建 HTTPConsumer ").append(shortName).append(", object count ").append(liveCount);
        ProxyLog.logWarn();
    }
    
    @Override
    protected final void finalize()
    {
        liveCount--;
        new StringBuilder("*** finalize, HMP remain ").append(liveCount).append(" ***");
        ProxyLog.logDebug();
    }
    
    @Override
    public final String brief()
    {
        return source != null ? shortName + '@' + source.name : shortName;
    }
    
    @Override
    public final String toString()
    {
        String s = brief() + "(";
        if (this.channel == null)
        {
            s += "连接已关闭";
        }
        else
        {
            try
            {
                s += channel.socket().getRemoteSocketAddress();
            }
            catch (Exception ex)
            {
                s += "unknown remote";
            }
        }
        return s + ")";
    }
    
    /**
     * A stack trace is printed only for errors other than IOException and NoSuchElementException,
     * and the connection is closed in every case.
     */
    @Override
    public final void onError(Exception error)
    {
        String.valueOf(error);
        ProxyLog.logError();
        if (error instanceof IOException || error instanceof NoSuchElementException)
        {
            // IOException 基本是正常的，一般不需要打印异常栈
        }
        else
        {
            error.printStackTrace(ProxyLog.errorStream);
        }
        close();
    }

    @Override
    public final void onOpen()
    {
    }

    @Override
    @SneakyThrows
    public final void onReadable()
    {
        lastActivity = System.currentTimeMillis();

        // A connection carries one request only, so any bytes arriving after a request has parsed
        // close it; end of stream below is thrown as an IOException through SneakyThrows.
        if (httpRequest != null)
        {
            // 不应该还有 http 数据
            ProxyLog.logWarn();
            close();
            return;
        }

        // Read data
        if (channel.read((ByteBuffer) ((Buffer) buffer).clear()) == -1)
        {
            throw new IOException("End of stream");
        }

        ((Buffer) buffer).flip();
        
        // 解析
        httpRequest = requestParser.parse(buffer);
        if (httpRequest == null)
        {
            // 没有解析完毕，继续等待播放器发过来的 http 数据
        }
        else
        {
            new StringBuilder("收到 http 请求：\n").append(requestParser.dump());
            ProxyLog.logDebug();
            if (HttpMethod.parse(httpRequest.requestLine.method) != HttpMethod.GET)
            {
                throw new PlayerRequestException("http method " + httpRequest.requestLine.method + "unsupport");
            }
            // Nulled so it is not used again; the httpRequest check above already refuses further
            // data.
            requestParser = null; // 不再需要了
            
            if (range == null) range = new Range();
            if (httpRequest.range != null)
            {
                range.assign(httpRequest.range);
            }
            
            SourceCacheManager manager = SourceCacheManager.getInstance();
            // The query string is cut off and the service URL prefix prepended, so /a.mp4?x=1 is
            // looked up as prefix + /a.mp4 in proxyPaths, the map SourceParser.finishSource fills.
            String path = httpRequest.requestLine.path;
            int queryStart = path.indexOf('?');
            String key = queryStart != -1 ? path.substring(0, queryStart) : path;
            source = (ProxySource) manager.proxyPaths.get(ProxyHolder.service.getUrlPrefix() + key);
            if (source == null)
            {
                throw new PlayerRequestException("cann't find source for " + httpRequest.requestLine.path);
            }
            logTag = "media.proxy." + brief();
            
            // A negative status marks a source whose parsing failed; SourceParser.fail sets -1.
            if (source.status < 0)
            {
                throw new PlayerRequestException("source is invalid " + source);
            }
            
            // The start must lie inside the source, and an explicit end must not pass the length.
            // An open end (Long.MAX_VALUE) becomes the length, e.g. start=200 on a 1000-byte source
            // gives 200..1000.
            if (range.start >= source.info.length
                || range.end != Long.MAX_VALUE && range.end > source.info.length)
            {
                throw new PlayerRequestException("the request range " + range + " is large source " + source.info.length);
            }
            
            if (range.end == Long.MAX_VALUE)
            {
                range.end = source.info.length;
            }

            // The shell factory is tried first when enabled; the core factory is the fallback,
            // also when the shell factory returns null.
            fragmentFactory = null;
            if (ProxyConfig.instance.isShellEnabled())
            {
                fragmentFactory = SourceFragmentFactory.Factory.getShellFactory();
            }
            if (fragmentFactory == null)
            {
                fragmentFactory = SourceFragmentFactory.Factory.getCoreFactory();
            }
            openFragment();
            
            String resp;
            
            // Without a fragment the player gets an empty 503, and once that is written onWritable
            // closes the connection.
            if (fragment == null)
            {
                // 暂时没有 SourceFragment 可提供
                resp = "HTTP/1.1 503 " + ("".length() == 0 ? "Service Temporarily Unavailable" : "") + "\r\nContent-Length: 0\r\n\r\n";
            }
            else
            {
                // 安排应答
                resp = HttpResponseParser.build(range, source.info);
            }
            
            ProxyLog.logDebug();
            
            // Capacity is compared with the string length: a 300-character header replaces the
            // 256-byte buffer with a 300-byte one, while a shorter header reuses the existing
            // buffer.
            if (buffer.capacity() < resp.length())
            {
                buffer = ByteBuffer.allocate(resp.length());
            }
            else
            {
                ((Buffer) buffer).clear();
            }
            buffer.put(resp.getBytes());
            ((Buffer) buffer).flip();
            // Write interest lets onWritable send the header; read interest stays on so extra
            // bytes from the player reach the check at the top of onReadable.
            interest = SelectionKey.OP_READ | SelectionKey.OP_WRITE;
            selectionKey.interestOps(interest);
        }
    }

    /**
     * Closes the connection whatever tryNextSF says; no replacement fragment is tried here.
     */
    @Override
    public final void onSourceFragmentError(int errno, boolean tryNextSF)
    {
        new StringBuilder("SF error, errno: ").append(errno).append(", tryNextSF: ").append(tryNextSF)
            .append(", ").append(fragment.brief()).append(", SF range: ").append(fragment.getRange())
            .append(", todo range: ").append(range);
        ProxyLog.logError();
        close();
    }

    /**
     * When write interest is already set, onWritable will pick up the new data; otherwise the
     * consumer is handed to the service with addPending.
     */
    @Override
    public final void onDataReady()
    {
        if ((interest & SelectionKey.OP_WRITE) == 0)
        {
            ProxyHolder.service.addPending(this);
        }
    }

    /**
     * Works in two phases: while buffer is non-null, each call only sends the queued header; after
     * that, each call copies one chunk from the fragment to the socket.
     */
    @Override
    @SneakyThrows
    public final void onWritable()
    {
        lastActivity = System.currentTimeMillis();

        if (buffer != null)
        {
            if (channel.write(buffer) == -1)
            {
                throw new IOException("write failure");
            }
                
            if (!buffer.hasRemaining())
            {
                // Dropping the header buffer switches later calls to the body phase; in the 503
                // case there is no body, so the connection ends here.
                buffer = null;
                if (fragment == null)
                {
                    // 没有 fragment，完结本次 HTTP 请求并关闭连接
                    close();
                }
            }
            return;
        }
        
        try
        {

            // An empty fragment has nothing to send yet, so the consumer is queued as pending and
            // the call returns without writing.
            if (fragment.empty())
            {
                // 要等第一手数据就绪的事件
                ProxyHolder.service.addPending(this);
                return;
            }
            
            // beforeRead exposes the fragment's readable bytes, and the value afterRead returns is
            // added to range.start, so only what the socket took counts: a start of 200 with 300
            // written becomes 500.
            ByteBuffer bb = fragment.beforeRead();
            if (bb != null && bb.remaining() != 0)
            {
                if (channel.write(bb) == -1)
                {
                    throw new IOException("write failure");
                }

                int wrote = fragment.afterRead();
                // range.start tracks the next byte owed to the player; an empty range means the
                // request is complete.
                range.start += wrote;
                if (range.empty()) // 请求结束了？
                {
                    ProxyLog.logDebug();
                    close();
                    return;
                }

                // An exhausted fragment is replaced by one starting at the new range.start. Not
                // getting one ends the connection.
                if (fragment.exhaust())
                {
                    ProxyLog.logWarn();
                    releaseFragment();
                    
                    openFragment();
                    if (fragment == null)
                    {
                        throw new IOException("can not find SourceFragment");
                    }
                }
                else if (fragment.empty())
                {
                    ProxyHolder.service.addPending(this); // SF 已无资料，stop 并监视吧
                }
            }
            else
            {
                throw new IOException("buffer return by SF.beforeRead() is zero");
            }
        }
        catch (NullPointerException ex)
        {
            // A NullPointerException raised after channel or fragment became null is treated as
            // the connection having gone away and closes it; any other is rethrown.
            if (channel == null || fragment == null)
            {
                close();
            }
            else
            {
                throw ex;
            }
        }
    }
    
    /**
     * Requires a source and no held fragment. The returned fragment must start exactly at range.start.
     */
    private void openFragment()
    {
        Assertions.assertNotNull(source, "expr is null");
        Assertions.assertNull(fragment);
        
        source.releasePrefetch();
        
        if (fragmentFactory == null)
        {
            fragment = source.open(range);
        }
        else
        {
            new StringBuilder("问 SFF 要 SF..., range: ").append(range);
            ProxyLog.logDebug();
            fragment = fragmentFactory.get(source.info, range);
        }
        
        if (fragment == null)
        {
            // 不能提供服务了，为什么？？
            ProxyLog.logDebug();
        }
        else
        {
            // The stream position is range.start, so a fragment starting anywhere else would skip
            // or repeat bytes toward the player.
            Assertions.assertTrue(fragment.getRange().start == range.start,
                "问 SFF 要 SF，返回的 range.start(" + fragment.getRange().start + ") 必须和我要的一样！");
            logTag = "media.proxy." + shortName + "@" + source.name + "<-" + fragment.brief();
            fragment.setConsumer(this);
            fragment.open(); // poke SF
            new StringBuilder("获得的 SF 是：").append(fragment).append(", 当前有效数据量 ").append(fragment.dataSize());
            ProxyLog.logDebug();
        }
    }
    
    /**
     * Detaches this consumer, then returns the fragment to where openFragment got it, the source
     * or the factory; it does nothing when no fragment is held.
     */
    private void releaseFragment()
    {
        if (fragment != null)
        {
            // Consumer 端要斩断与 SF 的关系
            fragment.setConsumer(null);
            
            if (fragmentFactory == null)
            {
                source.recycleFragment(fragment);
            }
            else
            {
                fragmentFactory.put(fragment);
            }
            fragment = null;
            logTag = "media.proxy." + shortName + "@" + source.name;
        }
    }
    
    /**
     * Repeated calls do nothing because all the work depends on channel being non-null and channel
     * is nulled here; errors from closing the socket are ignored.
     */
    private void close()
    {
        if (channel != null)
        {
            if (channel != null)
            {
                try
                {
                    ProxyLog.logDebug();
                    channel.close();
                }
                catch (IOException ex)
                {
                    ;
                }
                channel = null;
            }
            if (selectionKey != null)
            {
                selectionKey.cancel();
                selectionKey.attach(null); // 不再持有 HMP
                selectionKey = null;
            }
            releaseFragment();
            ProxyHolder.service.removeConsumer(this);
        }
    }
    
    /**
     * Write interest is requested only while the fragment has data, and interestOps is called only
     * when the wanted set differs from interest.
     */
    @Override
    public final void updateInterest()
    {
        if (channel != null)
        {
            if (fragment.haveData())
            {
                if (interest != (SelectionKey.OP_WRITE | SelectionKey.OP_READ))
                {
                    interest = SelectionKey.OP_WRITE | SelectionKey.OP_READ;
                    selectionKey.interestOps(interest);
                }
            }
            else
            {
                if (interest != (SelectionKey.OP_READ))
                {
                    interest = SelectionKey.OP_READ;
                    selectionKey.interestOps(interest);
                }
            }
        }
    }

    /**
     * Closes after 30 s without a read or write; for example lastActivity 10000 and now 40000
     * closes. Write interest at that moment means the player stopped taking data, and read-only
     * means the fragment never reported any.
     */
    @Override
    public final void checkTimeout(long now)
    {
        if (channel != null)
        {
            Assertions.assertNotNull(selectionKey, "expr is null");

            if (now - lastActivity >= 30*1000) // 30s
            {
                String reason = "与播放器的连接通讯超时，";
                if (interest == (SelectionKey.OP_WRITE | SelectionKey.OP_READ))
                {
                    reason += "播放器一直不来取数据";
                }
                else
                {
                    reason += "源片段(" + (fragment != null ? fragment.brief() : "null") + ")一直不告诉我有数据！";
                }
                
                ProxyLog.logWarn();
                close();
            }
        }
    }
}
