/*
 * Pairs a URL with an optional User-Agent. Equality and hashCode use only the URL, so requests
 * differing only in User-Agent count as the same key. clone builds a new object with both fields.
 */
package com.MelvaLor.media.proxy;

final class UrlRequest implements Cloneable
{
    final String url;
    final String userAgent;

    UrlRequest(String url)
    {
        this(url, null);
    }
    
    UrlRequest(String url, String userAgent)
    {
        this.url = url;
        this.userAgent = userAgent;
    }
    
    private UrlRequest(UrlRequest other)
    {
        this.url = other.url;
        this.userAgent = other.userAgent;
    }
    
    @Override
    public final Object clone()
    {
        return new UrlRequest(this);
    }
    
    @Override
    public final boolean equals(Object obj)
    {
        if (obj instanceof UrlRequest)
        {
            return ((UrlRequest) obj).url.equals(this.url);
        }
        else
        {
            return false;
        }
    }
    
    @Override
    public final int hashCode()
    {
        return url.hashCode();
    }
    
    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder(512);
        sb.append("[url: ").append(url).append("]");
        // The User-Agent part is added only when ProxyUtils.isEmpty reports it non-empty.
        if (!ProxyUtils.isEmpty(userAgent))
        {
            sb.append("[User-Agent: ").append(userAgent).append("]");
        }
        return sb.toString();
    }
}
