/*
 * Binding callbacks that do nothing; the controller keeps one instance so that unbindService
 * receives the same connection that bindService used.
 */
package com.MelvaLor.desktopwidget;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class FloatServiceConnection implements ServiceConnection {

    final DesktopFloatController outer;

    FloatServiceConnection(DesktopFloatController outer) {
      this.outer = outer;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg0) {
    }
}
