/*
 * Extends the chunked GET client with a signed URL. sendRequest builds a client-information line
 * from network details, the stored times and the two source bytes, and digests it into parameter
 * "c". It adds the parameters to baseUrl plus the target path and appends the signature as "s". A
 * failed signature is reported as error 401 and any exception as 504; otherwise the URL goes to
 * the base class's sendRequest.
 */
package unnamed;

import com.uc.util.text.StringUtils2;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.android.agoo.net.async.RequestParams;

public final class SignedHttpClient extends ChunkedHttpClient {
    private volatile boolean started = false;
    volatile String baseUrl;
    private volatile byte sourceType;
    volatile short netType;
    /**
     * ASCII '0'; sourceType starts as '1' (49), the same byte as ConnectSource.REMOTE.
     */
    volatile byte sourceFlag = 48;
    volatile long lastSyncTime = -1L;
    volatile long lastRetryTime = -1L;

    public SignedHttpClient() {
        super();
        this.sourceType = 49;
    }

    public final void setSource(ConnectSource source) {
        sourceType = source.code;
    }

    public final void sendRequest(Context context, RequestTarget target, long connectId, ConnectCallback callback) {
        try {
            Map params = target.params;
            if (params == null) {
                params = new HashMap();
            }
            //这里是获取网络的一些信息
            short netType = this.netType;
            // Each volatile field is read once into a local, so the client line uses one
            // consistent snapshot.
            long lastSyncTime = this.lastSyncTime;
            long lastRetryTime = this.lastRetryTime;
            byte sourceFlag = this.sourceFlag;
            byte sourceType = this.sourceType;
            // Layout: networkInfo|0|netType|lastSync|lastRetry|flag|source, with both times as
            // ten-digit seconds and the two bytes shown as characters.
            String clientInfo =
                    NetworkUtils.getNetworkInfo(context) + '|' + 0 + '|' + netType + '|' + NetworkUtils.formatTime(lastSyncTime) + '|' + NetworkUtils.formatTime(lastRetryTime) + '|' + ((char) sourceFlag) + '|' + ((char) sourceType);
            String c = DigestUtil.digest(clientInfo.getBytes());
            if (!TextUtils.isEmpty(c)) {
                // The map is target.params itself when non-null, so "c" is stored on the caller's
                // target and both signed and sent.
                params.put("c", c);
            }
            String fullUrl = String.format("%s%s", this.baseUrl, target.path);
            String s = NetworkUtils.sign(fullUrl, params, target.name);
            String url = TextUtils.isEmpty(s) ? null : buildUrl(fullUrl, params);
            if (TextUtils.isEmpty(s)) {
                // No URL is built when signing fails.
                callback.onError(401, null);
            } else {
                // The signature goes last, with '?' or '&' chosen by whether buildUrl produced a
                // query.
                if (-1 == TextUtils.indexOf(url, "?")) {
                    url = url + '?' + "s" + '=' + s;
                } else {
                    url = url + '&' + "s" + '=' + s;
                }
                super.sendRequest(context, url, connectId, callback);
            }
        } catch (Throwable e) {
            callback.onError(504, e);
        }

    }

    /**
     * Entries with an empty key or value are left out; '?' is appended only when RequestParams
     * produced a non-empty parameter string.
     */
    private static String buildUrl(String url, Map params) {
        RequestParams requestParams = new RequestParams();
        if (params != null) {
            Iterator iterator = params.entrySet().iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry != null && !StringUtils2.isEmpty((String) entry.getKey())
                            && !StringUtils2.isEmpty((String) entry.getValue())) {
                        requestParams.put((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
        }
        String paramString = requestParams.getParamString();
        StringBuilder sb = new StringBuilder(url);
        if (!TextUtils.isEmpty(paramString)) {
            sb.append("?");
            sb.append(paramString);
        }
        return sb.toString();
    }
}
