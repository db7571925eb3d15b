/*
 * Started service that fetches and installs the APK named by the start intent's URL extra. Each
 * start builds a fresh AlipayInstallTask. If the browser is not ready, the service launches the
 * main activity and retries the task every two seconds on the main thread until it is ready. An
 * ALIPAY_SERVICE_STOP notification cancels the pending retry and stops the service.
 */
package com.uc.shopping;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.MelvaLor.main.UCMobile;
import com.uc.browser.BrowserController;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.NotificationCenter;

public class AlipayInstallService extends Service implements NotifyListener {
    private AlipayInstallTask installTask = null;
    /**
     * Bound to the main looper, so the task and all its retries run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int i, int i2) {
        this.installTask = new AlipayInstallTask(this, (byte) 0);
        this.installTask.intent = intent;
        if (BrowserController.isReady()) {
            this.installTask.run();
        } else {
            Intent intent2 = new Intent("com.MelvaLor.intent.action.INVOKE");
            intent2.putExtra("tp", "UCM_OPENURL");
            intent2.putExtra("openurl", "");
            intent2.setClass(getApplicationContext(), UCMobile.class);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required to start an activity from a
            // service context.
            intent2.setFlags(268435456);
            startActivity(intent2);
            scheduleTimeout();
        }
        NotificationCenter.getInstance().register(this, NotificationCenter.ALIPAY_SERVICE_STOP);
        // 0 is START_STICKY_COMPATIBILITY.
        return 0;
    }

    final void scheduleTimeout() {
        AlipayInstallTask alipayInstallTask = this.installTask;
        // Removing the task first keeps at most one post of it pending, however often this is
        // called.
        this.handler.removeCallbacks(alipayInstallTask);
        this.handler.postDelayed(alipayInstallTask, 2000L);
    }

    @Override // com.uc.framework.NotifyListener
    public void notify(NotifyEvent notifyEvent) {
        if (notifyEvent.type == NotificationCenter.ALIPAY_SERVICE_STOP) {
            if (this.installTask != null) {
                AlipayInstallTask alipayInstallTask = this.installTask;
                this.handler.removeCallbacks(alipayInstallTask);
            }
            stopSelf();
        }
    }
}
