/*
 * Process-wide cookie facade that hands set, get and domain removal straight to native methods,
 * reached through a lazily created singleton. The constructor is private and clone throws, so
 * callers obtain the object through getInstance.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.ICookieManager;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CookieManager
    implements ICookieManager
{
    private static CookieManager instance;
    private static final String publicSuffixes[];

    /**
     * Synchronized on the class so two first callers cannot each build an instance.
     */
    public static synchronized CookieManager getInstance()
    {
        if(instance == null)
            instance = new CookieManager();
        return instance;
    }

    public final void setCookie(String url, String cookie)
    {
        nativeSetCookie(url, cookie);
    }

    public final String getCookie(String url)
    {
        String cookies = nativeGetCookie(url);
        (new StringBuilder("getCookie, request url=[")).append(url).append("], cookie=[").append(cookies).append("].");
        return cookies;
    }

    private native void nativeRemoveCookiesForDomains(String as[]);

    private native void nativeSetCookie(String s, String s1);

    private native String nativeGetCookie(String s);

    /**
     * A null or empty array returns without any native call.
     */
    public final synchronized void removeCookiesForDomains(String domains[])
    {
        if(domains != null && domains.length > 0)
            nativeRemoveCookiesForDomains(domains);
    }

    private CookieManager()
    {
        // Initial capacity 200, load factor 0.75 and access order true, so iteration runs from
        // least to most recently used entry.
        cookieCache = new LinkedHashMap(200, 0.75F, true);
        enabled = true;
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException
    {
        throw new CloneNotSupportedException("doesn't implement Cloneable");
    }

    private Map cookieCache;
    private boolean enabled;
    private static final int maxDomainLabels = 6;
    private static final int maxCookieLabels = 8;
    private static final CookieHelper helper;

    static 
    {
        // Sorted in place once during class initialization, before any method can read it.
        publicSuffixes = (new String[] {
            "ac", "co", "com", "ed", "edu", "go", "gouv", "gov", "info", "lg", 
            "ne", "net", "or", "org"
        });
        Arrays.sort(publicSuffixes);
        helper = new CookieHelper();
    }

    private static class CookieHelper
    {

        private CookieHelper()
        {
        }

    }

}
