/*
 * Request contract returned by BaseHttpClient.createRequest, which sets GET and the URL. Both
 * clients cast what they receive to BaseHttpRequest, so any other implementation fails with
 * ClassCastException at send or execute.
 */
package com.uc.net;

import com.uc.net.http.HeaderField;

import java.io.InputStream;

public interface HttpRequest {

    String getMethod();

    void setMethod(String str);

    void addHeader(String key, String value);

    void setBody(InputStream is, long contentLength);

    void setBody(byte[] data);

    void addHeader(HeaderField header);

    void setRequestUrl(String url);

    void setContentType(String contentType);

    void setAcceptEncoding(String encoding);

    void setHeader(String key, String value);

    void removeHeaders(String key);

    boolean containsHeader(String key);

    HeaderField[] getAllHeaders();

    HeaderField[] getHeaders(String key);

    String getUrl();

    void setCharset(String value);
    void removeHeader(HeaderField header);
    void setBodyFile(String filePath);
}
