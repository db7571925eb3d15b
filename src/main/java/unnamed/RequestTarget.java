/*
 * One request's path, extra query parameters, and name, which SignedHttpClient passes to sign as
 * the secret.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class RequestTarget {
    volatile String path;
    volatile String name;
    Map params = new HashMap();

    public RequestTarget(String appKey, String account, int serviceId, String uri) {
        this.params = new HashMap();
        // Example: ("k", "u", 3, "x") gives "/k/u/3/x".
        this.path = String.format("/%s/%s/%d/%s", appKey, account, serviceId, uri);
    }
}
