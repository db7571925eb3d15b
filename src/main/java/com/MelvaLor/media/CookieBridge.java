/*
 * Connects the proxy's cookie interface to the shared webkit cookie manager. Incoming cookies are
 * stored one at a time for a URL, and lookups read them back from the same manager.
 */
package com.MelvaLor.media;

import com.MelvaLor.media.proxy.CookieHandler;
import com.MelvaLor.media.proxy.ProxyLog;
import com.MelvaLor.webkit.CookieManager;

public final class CookieBridge
  implements CookieHandler
{
  @Override
  public final void setCookies(String url, String[] cookies)
  {
    // A null or empty array is ignored. Each entry is stored with its own setCookie call.
    if ((cookies != null) && (cookies.length > 0))
    {
      int i = 0;
      while (i < cookies.length)
      {
        new StringBuilder("set cookie: ").append(cookies[i]).append(", url: ").append(url);
        ProxyLog.logWarn();
        CookieManager.getInstance().setCookie(url, cookies[i]);
        i += 1;
      }
    }
  }
  
  @Override
  public final String getCookies(String url)
  {
    // A null or empty URL returns an empty string without consulting the cookie manager.
    if ((url == null) || (url.length() == 0)) {
      return "";
    }
    return CookieManager.getInstance().getCookie(url);
  }
}
