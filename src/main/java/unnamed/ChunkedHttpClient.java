/*
 * Opens one long-lived GET request for a BaseConnection subclass and passes the outcome to the
 * base class's callbacks. connect builds the request and adds a fixed User-agent plus any headers
 * held by the base class. It checks the response headers before accepting the body: missing
 * headers or a missing or unrecognised server header are reported as error 302. A 200 stores the
 * body and starts readStream, and any other status is reported and then finished. connection and
 * request are shared with release and disconnect, which close and clear them.
 */
package unnamed;

import com.uc.util.log.Logger;
import android.text.TextUtils;

import com.MelvaLor.push.NetRequestFactory;
import com.uc.net.HttpRequest;
import com.uc.net.http.BaseHttpResponse;
import com.uc.net.SyncHttpClient;
import com.uc.net.http.HeaderField;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ChunkedHttpClient extends BaseConnection {
    /**
     * Volatile because connect runs the request while release or disconnect may clear these
     * fields.
     */
    private volatile SyncHttpClient connection = null;
    private volatile HttpRequest request = null;

    public ChunkedHttpClient() {
    }

    @Override
    protected final void connect(String url) {
        try {
            Logger.debug("HttpURLChunked", "http chunked connectId:[" + this.connectId + "]==>" + url);
            connection = NetRequestFactory.createNetRequest();
            // A 3xx response is not followed; it goes through the header checks and then
            // onHttpError like any other non-200 status.
            connection.followRedirects(false);
            // Integer.MAX_VALUE milliseconds, so a read on the open stream does not time out in
            // practice; the connect timeout is 600000 ms, ten minutes.
            connection.setSocketTimeout(2147483647);
            connection.setConnectionTimeout(600000);
            request = connection.createRequest(url);
            request.setMethod("GET");
            // Double 2.0 formatted with %s gives the header value "Agoo-sdk-2.0".
            request.addHeader("User-agent", String.format("Agoo-sdk-%s", new Object[]{Double.valueOf(2.0D)}));
            if(this.headers != null) {
                for (String name : (Set<String>) this.headers.keySet()) {
                    request.addHeader(name, (String)this.headers.get(name));
                }
            }

            BaseHttpResponse response = (BaseHttpResponse) connection.execute(request);
            int statusCode = response.getStatusCode();
            Map responseHeaders = parseHeaders(response);
            // An empty map also results when parseHeaders hit an exception before collecting
            // anything.
            if(responseHeaders.isEmpty()) {
                onHttpError(302);
            } else {
                // The lookup key is lowercase because parseHeaders lowercases every header name.
                String serverName = (String)responseHeaders.get("server");
                if(TextUtils.isEmpty(serverName)) {
                    Logger.debug("HttpURLChunked", "register--->[serverName==null]");
                    onHttpError(302);
                } else if(!StreamUtils.isWjasOrNginx(serverName)) {
                    Logger.debug("HttpURLChunked", "register--->[serverName!=apoll]");
                    onHttpError(302);
                } else if(200 == response.getStatusCode()) {
                    // The body is stored before onResponseHeaders and readStream run, so
                    // readStream has a stream to read from.
                    this.body = response.getBody();
                    onResponseHeaders(responseHeaders);
                    readStream();
                } else {
                    // A non-200 status from an accepted server is reported and then finished; the
                    // rejected-server branches above only report.
                    onHttpError(statusCode);
                    onFinished();
                }
            }
        } catch (Throwable e) {
            // An exception raised after the connection was cancelled is not reported, and marking
            // it cancelled here keeps a later failure from producing a second onError.
            if(!isCancelled()) {
                setCancelled(true);
                Logger.debug("HttpURLChunked", "http chunked connectId:[" + this.connectId + "]==>[Throwable]", e);
                onError(504, e);
            }
        }
    }

    /**
     * Header names are lowercased; entries that are null or have an empty name or value are
     * dropped. A repeated name keeps its last value, and on any exception the entries collected so
     * far are returned.
     */
    private static Map parseHeaders(BaseHttpResponse response) {
        HashMap map = new HashMap();

        try {
            HeaderField[] fields = response.getHeaders();
            if(fields != null) {
                for(int index = 0; index < fields.length; ++index) {
                    HeaderField header = fields[index];
                    if(header != null) {
                        String key = header.name;
                        if(!TextUtils.isEmpty(key)) {
                            String value = header.value;
                            if(!TextUtils.isEmpty(value)) {
                                map.put(key.toLowerCase(), value);
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
            ;
        }

        return map;
    }

    @Override
    protected final void disconnect() {
        try {
            this.release();
            if(this.connection != null) {
                this.connection.close();
                this.connection = null;
            }
        } catch (Throwable ignored) {
            ;
        }

    }

    @Override
    protected final void release() {
        try {
            if(this.connection != null) {
                this.connection.close();
                this.connection = null;
            }

            if(this.request != null) {
                // The request is only dropped, not closed; closing the client is what ends the
                // exchange.
                request = null;
            }
        } catch (Throwable ignored) {
            ;
        }

    }
}
