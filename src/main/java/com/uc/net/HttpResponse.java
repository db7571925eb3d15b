package com.uc.net;

import com.uc.net.http.HeaderField;

import java.io.InputStream;

/** A response as the clients hand it out: status, remote end, headers and the body stream. */
public interface HttpResponse {
    String getRemoteIp();
    String getRemoteHost();
    int getRemotePort();
    String getMimeType();
    String getCharset();
    int getStatusCode();
    String getReasonPhrase();
    HeaderField[] getHeaders();
    String getHeader(String name);
    String getParam(String name);
    String getHeaderLine(String name);
    String[] getHeaderValues(String name);
    String getLastModified();
    String getExpires();
    String getEtag();
    String getContentEncoding();
    long getContentLength();
    String getContentType();
    String getProxyAuthenticate();
    String getWwwAuthenticate();
    InputStream getBody();
    String getLocation();
    String getContentDisposition();
    String getRawField();
    String getAcceptRanges();
    String getCacheControl();
    String getSetCookie();
    String[] getHeaderNames();
    String getPragma();
    String getCrossDomainPolicies();
}
