/*
 * Holds the settings that both HTTP clients copy into their request tasks, and builds requests
 * bound to a single target. The first createRequest fixes the host, port and scheme. Any later URI
 * whose TargetHost does not equal that one is rejected.
 */
package com.uc.net;

import com.uc.net.http.ConnectionFactoryProvider;
import com.uc.net.http.TargetHost;
import com.uc.net.util.UrlInfo;

public abstract class BaseHttpClient {

    protected String username;
    protected String password;

    protected TargetHost lastRoute;

    /**
     * These defaults apply unless the setters are called before send or execute, which read the
     * fields at that time.
     */
    protected int connectionTimeout = 5000;
    protected int socketTimeout = 60000;
    public String tag;

    public void setConnectionTimeout(int timeOut) {
        connectionTimeout = timeOut;
    }

    public void setSocketTimeout(int timeOut) {
        socketTimeout = timeOut;
    }

    // 保存 auth
    public void setAuth(String user, String pwd) {
        this.username = user;
        this.password = pwd;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 统一 创建request connection host, 最后 设置 method 和 URI
    ///////////////////////////////////////////////////////////////////////////
    public HttpRequest createRequest(String URI) {
        UrlInfo mUrl = new UrlInfo(URI);
        TargetHost temp = new TargetHost(mUrl.host, mUrl.port, mUrl.scheme);  // 创建 router
        // A second URI is accepted only if its TargetHost equals the stored one; otherwise this
        // throws before lastRoute changes.
        if (lastRoute != null && !temp.equals(lastRoute)) {       // 保存 本次 host
            throw new IllegalArgumentException("[error] can't reuse this client, you should new one.");
        }
        lastRoute = temp;

        // The request comes from the configured connection factory and starts as GET. Callers such
        // as UploadTask change the method afterward.
        com.uc.net.http.BaseHttpRequest request = ConnectionFactoryProvider.getInstance().getConnectionFactory().createRequest();
        request.setMethod("GET");
        request.setUrl(URI);
        return request;
    }

    public void setTag(String p) {
        tag = p;
    }
}
