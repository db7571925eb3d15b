/*
 * Determines a new proxy source's format and metadata by reading its start through an
 * HttpSourceFragment, driven by a state machine in parseState. onDataReady sniffs the signature,
 * then either scans MP4 top-level atoms for the moov position, buffers and parses an m3u8
 * playlist, or finishes at once. For a variant playlist it follows one sub-list by reopening a
 * fragment on the entry URL. finishSource fills source.info, marks the source parsed, notifies
 * listeners and registers its proxy URL. fail converts the state into a positive error code, marks
 * the source invalid and removes it from the cache. Positive states are stages in progress, 0 is
 * done and negative values are failures.
 */
package com.MelvaLor.media.proxy;

import com.MelvaLor.Public.Interface.media.proxy.Consumer;
import com.MelvaLor.Public.Interface.media.proxy.SourceType;
import com.MelvaLor.media.core.M3u8Parser;
import com.MelvaLor.media.core.ParserConfig;
import com.MelvaLor.media.core.ParserFactory;
import com.MelvaLor.media.core.ParserType;
import com.MelvaLor.media.util.PlayerCore;
import com.MelvaLor.media.proxy.http.HttpUrl;
import com.MelvaLor.media.proxy.mp4.Atom;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <p>
 * 一个临时的辅助对象，协助进行源分析
 */
final class SourceParser implements Consumer
{
    private static int liveCount = 0;
    
    private static int idCounter = 0;
    
    private HttpSourceFragment fragment;
    private String logTag;
    private String name;
    private ProxySource source;
    /**
     * Stays -1 until sniffed; finishSource asserts it was set and turns playlist types into 1 to
     * 4.
     */
    private int sourceType;
    // mp4 MOOV ATOM 的位置
    private long moovPosition;
    
    private int parseState;
        
    /**
     * Taken from the end of the first fragment's range and overwritten by the sub-list's for a
     * variant playlist; finishSource stores it as info.length.
     */
    private long contentLength;
    // 内容是 m3u8 播放列表时用于保存收到的数据
    private byte[] playlistData;
    /**
     * Bytes of playlistData copied so far; parsing starts when this equals the array length.
     */
    private int filledBytes;
    // 解析结果之一（另一个是 MediaSourceInfo）
    private PlayerCore playerCore;
    
    SourceParser(ProxySource source)
    {
        liveCount++;
        this.name = "SPS" + ++idCounter;
        this.logTag = "media.proxy." + this.name;
        this.sourceType = -1;
        this.moovPosition = -1;
        this.parseState = pos_stage_1;
        this.source = source;
    }
    
    @Override
    protected final void finalize()
    {
        liveCount--;
        new StringBuilder("*** finalize, SPS remain ").append(liveCount).append(" ***");
        ProxyLog.logDebug();
    }
    
    /**
     * Does nothing while a fragment is held. The first stage fetches with the source's own info;
     * later stages use a copy pointing at the variant entry URL, so source.info keeps its original
     * URL. Two attempts are allowed while parsing.
     */
    final void open()
    {
        if (fragment == null)
        {
            MediaSourceInfo info = null;
            if (parseState == pos_stage_1)
            {
                info = source.info;
            }
            else
            {
                info = source.info.copy();
                // 子列表时要使用新地址
                info.url = playerCore.entry.url;
            }
            fragment = new HttpSourceFragment(source.name, info);
            source.addBusy(fragment);
            logTag = "media.proxy." + name + "@" + source.name + "<-" + fragment.brief();
            fragment.setMaxAttempts(2);
            fragment.setConsumer(this);
            fragment.open();
        }
    }

    /**
     * Called for each data notification from the fragment; stages that need more bytes return
     * early and are retried on the next call, and the resulting state then decides between
     * finishSource and fail.
     */
    @Override
    public final void onDataReady()
    {
        try
        {
            if (false) throw (DefaultProxyException) null;
            Assertions.assertTrue(parseState > 0, "expr is false");
            
            switch (parseState)
            {
                case pos_stage_1:
                    // beforeRead is not followed by afterRead here, so the sniffed bytes are left
                    // for the stage that follows.
                    if (fragment.dataSize() < FormatSniffer.signatureSize) return;
                    sourceType = FormatSniffer.detectFormat(fragment.beforeRead());
                    contentLength = fragment.getRange().end;
                    // A nonzero result is neg_drop_1 for an oversized playlist, which the check
                    // after the switch sends to fail.
                    int r = allocateBuffer(sourceType);
                    if (r != 0)
                    {
                        parseState = r;
                    }
                    else
                    {
                        // Type 5 goes to the MP4 moov scan, type 1 to playlist reading, and any
                        // other type finishes with no further parsing.
                        if (sourceType == 5)
                        {
                            parseState = pos_mp4_1;
                            parseMoov();
                        }
                        else if (sourceType == 1)
                        {
                            parseState = pos_m3u8_1;
                            readPlaylist();
                        }
                        else
                        {
                            parseState = pos_over;
                        }
                    }
                    break;
                    
                case pos_m3u8_1:
                    readPlaylist();
                    break;
                    
                // A variant's sub-list must itself sniff as type 1 and fit the size limit;
                // otherwise the state becomes neg_stage_2.
                case pos_m3u8_2:
                    if (fragment.dataSize() < FormatSniffer.signatureSize) return;
                    int subType = FormatSniffer.detectFormat(fragment.beforeRead());
                    if (subType != 1)
                    {
                        parseState = neg_stage_2;
                        break;
                    }
                    contentLength = fragment.getRange().end;
                    int r2 = allocateBuffer(subType);
                    if (r2 != 0)
                    {
                        // 非 0 必为负值
                        parseState = neg_stage_2;
                    }
                    else
                    {
                        parseState = pos_m3u8_sub;
                        readPlaylist();
                    }
                    break;
                    
                case pos_m3u8_sub:
                    readPlaylist();
                    break;
                    
                case pos_mp4_1:
                    parseMoov();
                    break;
            }
            
            if (parseState == pos_over)
            {
                finishSource();
            }
            else if (parseState < 0)
            {
                fail();
            }
        }
        catch (DefaultProxyException ex)
        {
            fail();
            return;
        }
    }

    /**
     * Any fragment error ends the parse through fail, whatever tryNextSF says.
     */
    @Override
    public final void onSourceFragmentError(int errno, boolean tryNextSF)
    {
        fail();
    }
    
    @Override
    public final String brief()
    {
        return source != null ? name + '@' + source.name : name;
    }

    @Override
    public final String toString()
    {
        return brief() + ", parse states " + parseState;
    }
    
    /**
     * Only playlist types get a buffer, sized to the whole content: contentLength 2000 gives a
     * 2000-byte array, while 1048576 or more is refused with neg_drop_1. Every other case returns
     * 0.
     */
    private int allocateBuffer(int type)
    {
        boolean isPlaylist = SourceType.isM3U8(type);
        if (isPlaylist)
        {
            // 限制 m3u8 内容的大小
            if (contentLength >= 1*1024*1024)
            {
                parseState = pos_drop_1;
                new StringBuilder("m3u8 源，但内容太大(").append(contentLength).append(")不支持");
                ProxyLog.logDebug();
                return neg_drop_1;
            }
            else
            {
                playlistData = new byte[(int)contentLength];
                filledBytes = 0;
            }
        }
        return 0;
    }
    
    /**
     * Walks top-level atoms from the start of the readable bytes, adding each skipped atom's size
     * to moov. Reaching moov adds its own size, giving the offset where moov ends; reaching mdat
     * gives mdat's offset. A 32-byte ftyp then a 1000-byte moov gives 1032, and ftyp then mdat
     * gives 32. Running out of bytes gives 0, an unusable size gives -1. Unlike readPlaylist, it
     * never calls afterRead.
     */
    private void parseMoov()
    {
        ByteBuffer bb = fragment.beforeRead();
        bb.order(ByteOrder.BIG_ENDIAN);

        long moov = 0;
        for (;;)
        {
            // 至少要有 type 和 size 两个字段的空间
            if (bb.remaining() < 8)
            {
                moov = 0;
                break;
            }
            
            // size 为 1 时，实际大小在其后的 64 位 largesize 字段里
            long size = bb.getInt();
            int type = bb.getInt();
            
            if (size < 0) // size 可大到 64 位，但 java int 只有 31 位，
            {
                moov = -1;
                break;
            }
            if (type == Atom.ATOM_MDAT) break;
                
            if (size == 1)
            {
                if (bb.remaining() < 8)
                {
                    moov = 0;
                    break;
                }
                
                size = bb.getLong();
                if (size < 0) // size 可大到 64 位，但 java long 只有 63 位
                {
                    moov = -1;
                    break;
                }
                
                if (type == Atom.ATOM_MOOV)
                {
                    moov += size;
                    break;
                }
                
                // The 64-bit size covers the 16 header bytes already read, so size - 16 bytes are
                // skipped.
                if (bb.remaining() < size - 16)
                {
                    moov = 0;
                    break;
                }
                ((Buffer) bb).position(bb.position() + (int) size - 16);
                moov += size;
            }
            else
            {
                if (type == Atom.ATOM_MOOV)
                {
                    moov += size;
                    break;
                }
                // A 32-bit size below 8, including 0, cannot cover the 8 header bytes just read
                // and is rejected.
                if (size < 8)
                {
                    moov = -1;
                    break;
                }
                
                if (bb.remaining() < size - 8)
                {
                    moov = 0;
                    break;
                }
                ((Buffer) bb).position(bb.position() + (int) size - 8);
                moov += size;
            }
        }
        moovPosition = moov;
        
        // With no result while the download is still running, the state stays pos_mp4_1 and the
        // next onDataReady rescans; once the download is done, the source is accepted with
        // moovPosition 0.
        if (moovPosition == 0)
        {
            if (!fragment.owner.isDone())
            {
                // 还没收完毕，继续等待！
                return;
            }
            
            // 非法的 mp4 也允许加入缓存
            ProxyLog.logDebug();
        }
        if (moovPosition < 0)
        {
            new StringBuilder("当前格式为 mp4，因源包含不支持的 ATOM 类型（").append(Atom.toName((int)-moovPosition))
                .append("），不再分析 MOOV 的位置");
            ProxyLog.logWarn();
        }
        else
        {
            new StringBuilder("当前格式为 mp4，MOOV 的位置在 ").append(moovPosition);
            ProxyLog.logWarn();
        }
        parseState = pos_over;
    }
    
    /**
     * Copies as much as is buffered, capped at the space left: for a 5000-byte playlist, a
     * 3000-byte chunk fills 3000 and a later 4000-byte chunk copies only 2000. Parsing runs once
     * the array is full.
     */
    private void readPlaylist()
    {
        ByteBuffer bb = fragment.beforeRead();
        int copy = Math.min(bb.remaining(), playlistData.length - filledBytes);
        bb.get(playlistData, filledBytes, copy);
        filledBytes += copy;
        fragment.afterRead();

        if (filledBytes == playlistData.length)
        {
            // The sub-list is parsed with the playerCore kept from the master list rather than a
            // new one.
            if (parseState == pos_m3u8_sub)
            {
                // 子列表
                try
                {
                    ParserConfig config = new ParserConfig();
                    M3u8Parser io = new M3u8Parser(fragment.source.url, playerCore, config);
                    
                    new StringBuilder("m3u8 sublist, data size: ").append(playlistData.length);
                    ProxyLog.logDebug();
                    ParserFactory.create(ParserType.M3U8).parse(playlistData, io);

                    parseState = pos_over;
                    new StringBuilder("m3u8 sublist was parsed. ").append(fragment.source.url);
                    ProxyLog.logDebug();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace(ProxyLog.errorStream);
                    parseState = neg_stage_2;
                }
            }
            else
            {
                // 源
                try
                {
                    PlayerCore pc = new PlayerCore();
                    ParserConfig config = new ParserConfig();
                    M3u8Parser io = new M3u8Parser(fragment.source.url, pc, config);
                    
                    ParserFactory.create(ParserType.M3U8).parse(playlistData, io);

                    // A null entry means nothing usable was parsed, which falls through to
                    // neg_m3u8_1 just like a parser exception.
                    boolean hasSegs = (pc.entry != null);
                    if (hasSegs)
                    {
                        // 这是个媒体列表，检查是否是自适应
                        playerCore = pc;
                        if (!playerCore.entry.isMediaList)
                        {
                            // yes，加载子列表，量产 sourceInfo 我们到子列表完结再做
                            new StringBuilder("m3u8 was parsed, it is a variant stream, load sub m3u8 list: ")
                                .append(fragment.source.url);
                            ProxyLog.logDebug();
                            parseState = pos_m3u8_2;
                            // The master list's fragment is closed and recycled before open()
                            // starts one on playerCore.entry.url; the state pos_m3u8_2 makes the
                            // next data be sniffed again.
                            fragment.close();
                            releaseFragment();
                            open();
                            return;
                        }
                        else
                        {
                            new StringBuilder("m3u8 was parsed. ").append(fragment.source.url);
                            ProxyLog.logDebug();
                            parseState = pos_over;
                            return;
                        }
                    }
                    else
                    {
                        ProxyLog.logError();
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace(ProxyLog.errorStream);
                }
                parseState = neg_m3u8_1;
            }
        }
    }
    
    /**
     * Detaches this parser and returns the fragment to the source with its attempt limit raised
     * from 2 to 6.
     */
    private void releaseFragment()
    {
        if (fragment != null)
        {
            fragment.setConsumer(null);
            fragment.setMaxAttempts(6);
            source.recycleFragment(fragment);
            fragment = null;
        }
    }
    
    /**
     * For playlists the type becomes 1 or 2 when the fragment's URL ends in .m3u8 and 3 or 4
     * otherwise, the higher value when playerCore.isPlaylist(); after a variant redirect that URL
     * is the sub-list's.
     */
    private void finishSource()
    {
        if (SourceType.isM3U8(sourceType))
        {
            if (HttpUrl.parse(fragment.source.url).getExtension().toLowerCase(Locale.getDefault())
                .equals(".m3u8"))
            {
                sourceType = playerCore.isPlaylist() ? 2 : 1;
            }
            else
            {

                sourceType = playerCore.isPlaylist() ? 4 : 3;
            }
        }
        
        // Headers and the redirect URL are read before releaseFragment, which nulls fragment.
        Map responseHeaders = fragment.response.headers;
        source.info.url302 = fragment.redirectUrl;
        
        // 首先把对 SourceFragment 的引用撤销
        releaseFragment();
        
        MediaSourceInfo info = source.info;
        info.id = ProxyUtils.firstOf((String[]) responseHeaders.get("etag"));
        // Matching surrounding quotes are stripped and the rest trimmed, so an etag of abc in
        // double quotes becomes abc; a missing or empty value falls back to the URL's hash code as
        // text.
        if (info.id != null && info.id.length() >= 2)
        {
            // 去掉两端的引号
            if (info.id.startsWith("\"") && info.id.endsWith("\""))
            {
                info.id = info.id.substring(1, info.id.length() - 1);
            }
            else if (info.id.startsWith("'") && info.id.endsWith("'"))
            {
                info.id = info.id.substring(1, info.id.length() - 1);
            }
            info.id = info.id.trim();
        }
        if (info.id == null || info.id.length() == 0)
        {
            info.id = Integer.valueOf(info.url.hashCode()).toString();
        }
        info.lastModified = null;
        // A Last-Modified value that fails to parse leaves lastModified null.
        String lastModified = ProxyUtils.firstOf((String[]) responseHeaders.get("last-modified"));
        if (lastModified != null && lastModified.length() != 0)
        {
            try
            {
                info.lastModified = ProxyUtils.parseHttpDate(lastModified);
            }
            catch (Throwable ex)
            {
            }
        }
        info.contentType = ProxyUtils.firstOf((String[]) responseHeaders.get("content-type"));
        Assertions.assertTrue(sourceType != -1, "expr is false");
        info.length = contentLength;
        info.keyDataPosition = moovPosition;
        info.type = sourceType;
        info.cacheEntry = playerCore;
        // Must run before the proxyPaths registration below, which is keyed on info.proxyUrl.
        info.buildProxyUrl();
        
        source.parsedTime = System.currentTimeMillis();
        new StringBuilder("源分析成功: ").append(source.toString()).append(", listener count: ")
            .append(source.listeners.size());
        ProxyLog.logWarn();
        // A finishing source must be in status 1 and moves to 2; fail moves it to -1 instead.
        Assertions.assertTrue(source.status == 1, "expr is false");
        source.status = 2;
        source.stats.parseCode = 0;
        source.stats.parseTime = (int) (source.parsedTime - source.createTime);
        source.stats.parseResult = 0;
        source.stats.size = source.info.length;
        source.stats.type = source.info.type;
        // Listeners are held weakly: collected ones are skipped, and the list is cleared so each
        // listener is told once.
        if (!source.listeners.isEmpty())
        {
            for (WeakReference reference : (List<WeakReference>) source.listeners)
            {
                SourceInfoListener listener = (SourceInfoListener) reference.get();
                if (listener != null)
                {
                    listener.onSourceInfo(source.info);
                }
            }
            source.listeners.clear();
        }
        // A destroyed source is not registered, so HttpConsumer cannot find it by path; otherwise
        // its proxy URL is added unless already present.
        if (!source.destroyed)
        {
            SourceCacheManager manager = SourceCacheManager.getInstance();
            Assertions.assertTrue(manager.sources.containsKey(source.info.url), "expr is false");
            if (!manager.proxyPaths.containsKey(source.info.proxyUrl))
            {
                manager.proxyPaths.put(source.info.proxyUrl, source);
            }
            source.activate();
        }
        else
        {
            ProxyLog.logWarn();
        }
        if (SourceType.isM3U8(source.info.type))
        {
            source.releaseParser();
        }
    }
    
    /**
     * Maps the current state to a positive error code: stage 1 gives 21, the first playlist 30, a
     * variant sub-list 32, and an already negative state is negated, so neg_drop_1 (-31) gives 31.
     * An MP4 failure maps to pos_over and is finished as a success.
     */
    private void fail()
    {
        // 失败通知源

        switch (parseState)
        {
            case pos_stage_1:
                parseState = -neg_stage_1;
                break;
            case pos_m3u8_1:
                parseState = -neg_m3u8_1;
                break;
            case pos_m3u8_2:
                parseState = -neg_stage_2;
                break;
            case pos_m3u8_sub:
                parseState = -neg_stage_2;
                break;
            case pos_mp4_1:
                parseState = pos_over;
                break;
            default:
                parseState = -parseState;
                break;
        }
        
        if (parseState == 0)
        {
            finishSource();
        }
        else
        {
            releaseFragment();
            int code = parseState;
            // Status and cache removal change only while the source is still at status 1;
            // listeners get the code either way.
            if (source.status == 1)
            {
                source.status = -1;
                source.stats.parseCode = code;
                source.stats.parseTime = (int) (System.currentTimeMillis() - source.createTime);
                new StringBuilder("源分析失败: ").append(source.toString());
                ProxyLog.logError();
                if (!source.destroyed)
                {
                    SourceCacheManager.getInstance().removeSource(source);
                }
                else
                {
                    ProxyLog.logWarn();
                }
            }
            if (!source.listeners.isEmpty())
            {
                for (WeakReference reference : (List<WeakReference>) source.listeners)
                {
                    SourceInfoListener listener = (SourceInfoListener) reference.get();
                    if (listener != null)
                    {
                        listener.onStatusChanged(code);
                    }
                }
                source.listeners.clear();
            }
            source.releaseParser();
        }
    }
    
    /**
     * Failure states are negative and negated by fail into error codes; pos_drop_1 equals
     * -neg_drop_1.
     */
    private static final int neg_stage_1 = -21;
    private static final int neg_stage_2 = -32;
    private static final int neg_m3u8_1 = -30;
    private static final int neg_drop_1 = -31;
    
    private static final int pos_over = 0;
    private static final int pos_stage_1 = 1;
    private static final int pos_m3u8_1 = 2;
    private static final int pos_m3u8_2 = 3;
    private static final int pos_m3u8_sub = 4;
    private static final int pos_mp4_1 = 5;
    private static final int pos_drop_1 = 31;
}
