/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. There is no push server here. */
package org.android.agoo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push connection's service: with no push server it holds no connection and binds nothing. */
public class AgooService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
