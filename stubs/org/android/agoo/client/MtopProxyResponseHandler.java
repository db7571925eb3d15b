/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. There is no push server here. */
package org.android.agoo.client;

/** Told how a call of the push server's api ended. */
public abstract class MtopProxyResponseHandler {
    public void onSuccess(String result) {
    }

    public void onFailure(String errCode, String errMessage) {
    }
}
