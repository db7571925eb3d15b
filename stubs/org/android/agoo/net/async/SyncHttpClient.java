/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. */
package org.android.agoo.net.async;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Blocking GET with the parameters in the query, optionally through a proxy host; null when it fails. */
public class SyncHttpClient {
    private static final int TIMEOUT_MS = 10000;

    public HttpResult get(Context context, String url, RequestParams params) {
        return get(context, null, url, params);
    }

    public HttpResult get(Context context, org.apache.http.HttpHost proxy, String url, RequestParams params) {
        if (url == null) {
            return null;
        }
        String query = params == null ? "" : params.getParamString();
        String full = query.length() == 0 ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + query;
        HttpURLConnection conn = null;
        try {
            URL u = new URL(full);
            conn = (HttpURLConnection) (proxy == null ? u.openConnection()
                    : u.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHostName(), proxy.getPort()))));
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setInstanceFollowRedirects(false);
            HttpResult result = new HttpResult();
            result.statusCode = conn.getResponseCode();
            result.headers = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                    result.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
                }
            }
            InputStream in = result.statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            result.body = in == null ? null : readAll(in);
            return result;
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
