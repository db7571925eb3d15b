/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. There is no push server here. */
package org.android.agoo.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Forwards each received intent to the app's intent service. */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    protected abstract String getIntentServiceClassName(Context context);

    @Override
    public void onReceive(Context context, Intent intent) {
        String name = getIntentServiceClassName(context);
        if (name == null || intent == null) {
            return;
        }
        Intent service = new Intent(intent);
        service.setClassName(context.getPackageName(), name);
        context.startService(service);
    }
}
