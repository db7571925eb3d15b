/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. There is no push server here. */
package org.android.agoo.client;

import java.util.LinkedHashMap;
import java.util.Map;

/** One call of the push server's api: name, version, session id and parameters. */
public class MtopProxyRequest {
    private String api;
    private String v;
    private String sId;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public final void setApi(String api) {
        this.api = api;
    }

    public final String getApi() {
        return this.api;
    }

    public final void setV(String v) {
        this.v = v;
    }

    public final String getV() {
        return this.v;
    }

    public final void setSId(String sId) {
        this.sId = sId;
    }

    public final String getSId() {
        return this.sId;
    }

    public final void putParams(String key, String value) {
        if (key != null && value != null) {
            this.params.put(key, value);
        }
    }

    public final Map<String, String> getParams() {
        return this.params;
    }
}
