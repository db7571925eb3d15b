/*
 * Wraps a SyncHttpClient from NetRequestFactory behind Apache-style setters. Headers given to
 * addHeader collect in a shared map. applyRequestHeaders later copies them onto an HttpRequest,
 * together with per-call fields, an optional proxy and the User-Agent. Basic auth goes straight to
 * the wrapped client. Static helpers append query parameters to a URL and read response headers
 * into a map with lower-cased names.
 */
package unnamed;

import android.text.TextUtils;

import com.MelvaLor.push.NetRequestFactory;
import com.uc.net.BaseHttpClient;
import com.uc.net.HttpRequest;
import com.uc.net.HttpResponse;
import com.uc.net.SyncHttpClient;
import com.uc.net.http.HeaderField;
import com.uc.net.http.TargetHost;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.android.agoo.net.async.RequestParams;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.client.CookieStore;

public class AgooHttpClient {

  private volatile SyncHttpClient client = null;

  private volatile Map headers = null;

  protected volatile String userAgent = null;

  public AgooHttpClient() {
    // Failures are swallowed, so a step that throws leaves the fields set after it at their null
    // defaults.
    try {
      client = NetRequestFactory.createNetRequest();
      ((BaseHttpClient) client).setTag("taobaopush");
      client.followRedirects(false);
      this.headers = new HashMap();

      // Formats the number as "2.0", giving the default agent "Agoo-sdk-uc-2.0" until setUserAgent
      // replaces it.
      this.userAgent = String.format("Agoo-sdk-uc-%s", Double.valueOf(2.0));
    } catch (Throwable e) {
    }
  }

  public void setUserAgent(String userAgent) {
    this.userAgent = userAgent;
  }

  public void addRequestInterceptor(HttpRequestInterceptor interceptor) {
    // no-op
  }

  public SyncHttpClient getHttpClient() {
    return client;
  }

  public void setCookieStore(CookieStore store) {
    // no-op
  }

  public void setTimeout(int timeout) {
    // no-op
  }

  public void addHeader(String name, String value) {
    headers.put(name, value);
  }

  public void setBasicAuth(String user, String password) {
    setBasicAuth(user, password, AuthScope.ANY);
  }

  public void setBasicAuth(String user, String password, AuthScope scope) {
    client.setAuth(user, password);
  }

  public static String appendParams(String url, RequestParams params) {
    // A null params returns url unchanged; otherwise the parameter string follows a '?', e.g. "/p"
    // with "a=1" becomes "/p?a=1".
    if (params != null) {
      String sParams = params.getParamString();
      url += "?" + sParams;
    }
    return url;
  }

  /**
   * 设置http header和代理
   * 
   * @param request
   * @param headerFields
   * @param proxy
   */
  public final void applyRequestHeaders(HttpRequest request, HeaderField[] headerFields,
      TargetHost proxy) {
    // Headers are added in a fixed order: the per-call fields, then those stored by addHeader,
    // then the proxy entry, then User-Agent.
    if (headerFields != null && headerFields.length > 0) {
      for (HeaderField header : headerFields) {
        request.addHeader(header.name, header.value);
      }
    }
    if (this.headers != null) {
      for (Iterator iterator = this.headers.keySet().iterator(); iterator.hasNext();) {
        String str = (String) iterator.next();
        request.addHeader(str, (String) this.headers.get(str));
      }
    }
    if (proxy != null) {
      String host = proxy.getHost();
      int port = proxy.getPort();
      // The proxy is passed as a header entry only when host is non-empty and port is positive,
      // e.g. host "proxy" and port 8080 give "proxy:8080".
      if ((!TextUtils.isEmpty(host)) && (port > 0)) {
        request.addHeader("http.route.default-proxy", String.format("%s:%d", new Object[] { host, Integer.valueOf(port) }));
      }
    }
    if (!TextUtils.isEmpty(this.userAgent)) {
      request.addHeader("User-Agent", this.userAgent);
    }
  }

  /**
   * Names are lower-cased so lookups ignore case. Entries with a null or empty name or value are
   * skipped, and when two names differ only in case the later value wins. Any exception, including
   * one from a null response, returns whatever was collected so far.
   */
  public static Map getLowerCaseHeaders(HttpResponse response) {
    Map headers = new HashMap();
    try {
      HeaderField[] headerFields = response.getHeaders();

      if (headerFields != null) {
        for (HeaderField header : headerFields) {
          if (header != null && !TextUtils.isEmpty(header.name)
              && !TextUtils.isEmpty(header.value)) {
            headers.put(header.name.toLowerCase(), header.value);
          }
        }
      }
    } catch (Throwable e) {
    }
    return headers;
  }
}
