/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. */
package org.android.agoo.net.async;

import java.util.Map;

/** A finished response: status, headers by lower-case name, and the body as text. */
public class HttpResult {
    public int statusCode;
    public Map<String, String> headers;
    public String body;
}
