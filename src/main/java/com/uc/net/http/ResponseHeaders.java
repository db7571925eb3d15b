package com.uc.net.http;

import com.uc.net.util.TextBuffer;
import com.uc.util.assistant.ErrorReporter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <p>Header 协议信息接收器抽象类, 本类负责完成响应头的解析, 并提供对这些信息的查询.</p>
 */
public abstract class ResponseHeaders {

    /**
     * Parsed fields in arrival order. Duplicates are kept, so getHeader sees the first one and
     * getLastHeader the last.
     */
    protected ArrayList fields = new ArrayList();

    /**
     * Stays -1 until a Content-Length value has been parsed successfully.
     */
    protected long contentLength = -1; // means unknown

    public String value = "";

    /**
     * <p>解析 Header 行, 真正的解析过程并发生在这里.</p>
     * <p>调用此方法后, 相应的状态数据可通过调用进行查询.</p>
     * @param line Header 行缓冲区.
     */
    public final void parseHeader(TextBuffer line) {
        // Lines without a colon, or with an empty name before it, are dropped and not stored.
        HeaderField headerLine = new HeaderField();
        char[] chars = line.chars;
        int length = chars.length;
        int sep = -1;

        // 简单的查找冒号并将之前的内容转换成小写.
        for (int i = 0; i < length; i++) {
            // The name is lowercased in place in the caller's buffer before the substring is
            // taken, so "Content-Type: x" is stored under "content-type".
            int ch = chars[i];

            if (ch == 58) { // ':'
                sep = i;
                break;
            } else if ('A' <= ch && ch <= 'Z') {
                chars[i] = (char) (ch + 32); // +32 = 转为小写
            }
        }

        if (sep == -1) {
            return; // 没有冒号
        }

        String name = line.substringTrimmed(0, sep);
        if (name.length() == 0) {
            return; // 冒号前面没有域名
        }

        // The value keeps its case. Only the surrounding whitespace is trimmed.
        String value = line.substringTrimmed(sep + 1, line.length);

        headerLine.name = name;
        headerLine.value = value;

        // Subclass hooks get the offset just past the colon, and they run before the field is
        // added to the list.
        if (name.equalsIgnoreCase("Transfer-Encoding")) {
            onTransferEncodingHeader(line, sep + 1, value);
        } else if (name.equalsIgnoreCase("Proxy-Connection") ||
                name.equalsIgnoreCase("Connection")) {
            onConnectionHeader(line, sep + 1);
        }

        // 放入列表
        fields.add(headerLine);
    }

    /**
     * Hook for subclasses. It does nothing here.
     */
    public void onTransferEncodingHeader(TextBuffer line, int mark, String value) {
        // empty
    }

    public void onConnectionHeader(TextBuffer line, int mark) {
        // empty
    }

    // ---------------------- 描述协议重要信息的 getter --------------------

    /**
     * 获取 Transfer-Encoding 头.
     * @return Transfer-Encoding 头.
     */
    public final String getTransferEncoding() {
        return getHeader("Transfer-Encoding");
    }

    /**
     * 获取 Content-Length 头.
     * @return Content-Length 头.
     */
    public final long getContentLength() {
        // The header is parsed again on each call. On a malformed value the last parsed length is
        // kept, which is -1 if none was ever parsed.
        String s = getHeader("Content-Length");
        if (s != null) {
            try {
                this.contentLength = Long.parseLong(s);
            } catch (NumberFormatException e) {
                ErrorReporter.report();
            }
        }
        return this.contentLength;
    }

    /**
     * 获取 Content-Type 头.
     * @return Content-Type 头.
     */
    public final String getContentType() {
        return getHeader("Content-Type");
    }
    
    /**
     * 获取 Content-Encoding 头.
     * @return Content-Encoding 头.
     */
    public final String getContentEncoding() {
        return getHeader("Content-Encoding");
    }

    /**
     * 获取 Location 头.
     * @return Location 头.
     */
    public final String getLocation() {
        return getHeader("Location");
    }

    /**
     * 获取 WWW-Authenticate 头.
     * @return WWW-Authenticate 头.
     */
    public final String getWwwAuthenticate() {
        return getHeader("Www-Authenticate");
    }

    /**
     * 获取 Proxy-Authenticate 头.
     * @return Proxy-Authenticate 头.
     */
    public final String getProxyAuthenticate() {
        return getHeader("Proxy-Authenticate");
    }

    /**
     * 获取 Content-Disposition 头.
     * @return Content-Disposition 头
     */
    public final String getContentDisposition(){
        return getHeader("Content-Disposition");
    }
    
    /**
     * Gets the stored Accept-Ranges header
     *
     * @return the Accept-Ranges header
     */
    public final String getAcceptRanges() {
        return getHeader("Accept-Ranges");
    }

    /**
     * Gets the stored Expires header
     *
     * @return the Expires header
     */
    public final String getExpires() {
        return getHeader("Expires");
    }

    /**
     * Gets the stored Cache-Control header
     *
     * @return the Cache-Control header
     */
    public final String getCacheControl() {
        // Cache-Control may repeat, so all values are joined instead of taking the first.
        return getJoinedHeader("Cache-Control");
    }

    /**
     * Gets the stored Last-Modified header
     *
     * @return the Last-Modified header
     */
    public final String getLastModified() {
        return getHeader("Last-Modified");
    }

    /**
     * Gets the stored ETag header
     *
     * @return the ETag header
     */
    public final String getEtag() {
        return getHeader("Etag");
    }

    /**
     * Gets the stored Set-Cookie header list
     *
     * @return the Set-Cookie header list
     */
    public final String[] getSetCookie() {
        // Every Set-Cookie line is returned in arrival order. The array is empty when there is
        // none.
        return getHeaderValues("Set-Cookie");
    }

    /**
     * Gets the stored Pragma header
     *
     * @return the Pragma header
     */
    public final String getPragma() {
        return getHeader("Pragma");
    }

    /**
     * Gets the stored Refresh header
     *
     * @return the Refresh header
     */
    public final String getRefresh() {
        return getHeader("Refresh");
    }

    public final String getCrossDomainPolicies() {
        return getHeader("X-Permitted-Cross-Domain-Policies");
    }

    // ---------------------- 用于普通 Header processor 的 getter --------------------

    /**
     * 返回给定名称的第一个符合搜索项的 Header 字符串.
     * @param name HTTP/1.x 响应命中的 Header.
     * @return 找得到则为 HTTP/1.x Header 值, 否则为 <code>null</code>.
     */
    public final String getHeader(String name) {
        if (name != null) {
            for (int i = 0; i < fields.size(); i++) {
                HeaderField hl = (HeaderField) fields.get(i);
                if (name.equalsIgnoreCase(hl.name)) {
                    return hl.value;
                }
            }
        }
        return null;
    }

    /**
     * 返回最后一个名称命中的 Header.
     * @param name HTTP/1.x 响应命中的 Header.
     * @return HTTP/1.x Header 值, 不存在则为 <code>null</code>.
     */
    public final String getLastHeader(String name) {
        if (name != null) {
            for (int i = fields.size() - 1; i >= 0; i--) {
                HeaderField hl = (HeaderField) fields.get(i);
                if (name.equalsIgnoreCase(hl.name)) {
                    return hl.value;
                }
            }
        }
        return null;
    }

    /**
     * 获取全部 Header 信息, 如果没有这个 Header 则返回空. 如果多个这样的 Header, 则
     * 按顺序用 ', 空格' 连接起来.
     * @param name HTTP/1.x 响应命中的 Header.
     * @return HTTP/1.x Header 值, 不存在则为 <code>null</code>.
     */
    public final String getJoinedHeader(String name) {
        String value = null;
        // Find all headers with the given name, and join them with ', '
        String[] values = getHeaderValues(name);
        // Two values, "no-cache" and "max-age=0", join to "no-cache, max-age=0".
        if (values.length == 0) {
            value = null;
        } else if (values.length == 1) {
            value = values[0];
        } else {
            // Handle the case where there are multiple headers that need to be
            // joined
            StringBuilder joined = new StringBuilder();
            joined.append(values[0]);
            for (int i = 1; i < values.length; i++) {
                joined.append(", ").append(values[i]);
            }
            value = joined.toString();
        }
        return value;
    }

    /**
     * 获取所有指定键命中的域的值.
     * @param name HTTP/1.x 指定的域名字.
     * @return 所有 &lt;name, value&gt; 的 value 数组.
     */
    public final String[] getHeaderValues(String name) {
        // Returns null only for a null name. An unknown name gives an empty array.
        String[] headers = null;

        if (name != null) {
            ArrayList h = new ArrayList();
            for (int i = 0; i < fields.size(); i++) {
                HeaderField hl = (HeaderField) fields.get(i);
                if (name.equalsIgnoreCase(hl.name)) {
                    h.add(hl.value);
                }
            }
            headers = (String[]) h.toArray(new String[h.size()]);
        }
        return headers;
    }

    /** The names of the fields, each once, in arrival order. */
    public final String[] getHeaderNames() {
        java.util.LinkedHashSet names = new java.util.LinkedHashSet();
        for (int i = 0; i < fields.size(); i++) {
            names.add(((HeaderField) fields.get(i)).name);
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    // ---------------------- 合法的 Header 对象列表 --------------------

    /**
     * 获取全部的键值对对象列表.
     * @return Header 对象列表.
     */
    public final HeaderField[] getHeaderFields() {
        // Returns a new array, but the HeaderField objects inside are shared with this instance.
        return (HeaderField[])fields.toArray(new HeaderField[fields.size()]);
    }
    
    @Override
    public String toString(){
    	Iterator it = fields.iterator();
        StringBuffer sb = new StringBuffer();
        
        sb.append("head ---> \n");        

        while (it.hasNext()) {
            HeaderField hf = (HeaderField) it.next();
            sb.append(hf.name + ": " + hf.value+" \n");
        }
        
        return sb.toString();
    }
}
