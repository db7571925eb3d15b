/*
 * Receives a host lookup result: ip and port on success, or an error code and message.
 */
package unnamed;

public abstract interface HostCallback {
    abstract void onHostFailed(int paramInt, String paramString);

    abstract void onHostReady(String paramString, int paramInt);
}
