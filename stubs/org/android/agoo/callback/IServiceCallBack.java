/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. There is no push server here. */
package org.android.agoo.callback;

/** Lets a helper end the service it was handed. */
public interface IServiceCallBack {
    void stop();
}
