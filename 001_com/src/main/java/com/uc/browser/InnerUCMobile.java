package com.uc.browser;

import android.content.Intent;
import android.os.Bundle;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;

/**
 * The main activity. It hands itself to BrowserController, runs the start-up chain of AppContext
 * and keeps the controller told of foreground and visibility. Receivers, the running notification
 * and the start checks follow once the start has completed.
 */
public class InnerUCMobile extends ShellActivity implements NotifyListener {
    public static boolean isRunning = false;
    public static boolean isForeground = false;

    AppContext startup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
        com.MelvaLor.app.AppContext.context = this;
        BrowserController browser = BrowserController.getInstance();
        browser.activity = this;
        browser.context = this;
        BrowserController.mContext = this;
        // Started other than by UCMobile (a notification, the scanner): its intent is the launch intent.
        if (LaunchState.getLaunchIntent() == null) {
            LaunchState.setLaunchIntent(getIntent());
        }
        NotificationCenter.getInstance().register(this, NotificationCenter.STARTUP_COMPLETED);
        startup = new AppContext(browser);
        startup.start();
    }

    @Override
    public void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.STARTUP_COMPLETED) {
            NotificationCenter.getInstance().unregister(this, NotificationCenter.STARTUP_COMPLETED);
            BrowserController browser = BrowserController.getInstance();
            BrowserController.registerReceivers(browser);
            BrowserController.startNotificationService(browser);
            BrowserController.checkImeiChange();
            BrowserController.runStartupChecks(browser);
            BrowserController.postBackgroundInit(browser);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LaunchState.setLaunchIntent(intent);
        // Before the chain reaches HandleThirdPartyTask, that task takes the intent from LaunchState.
        if (startup != null && startup.ready) {
            BrowserController.getInstance().onNewIntent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setForeground(true);
        BrowserController.notifyStateChangeF();
    }

    @Override
    protected void onPause() {
        setForeground(false);
        super.onPause();
    }

    @Override
    protected void onStop() {
        BrowserController.getInstance().visible = false;
        BrowserController.onIdleCheck();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        isForeground = false;
        super.onDestroy();
    }

    private void setForeground(boolean foreground) {
        isForeground = foreground;
        BrowserController browser = BrowserController.getInstance();
        browser.isForeground = foreground;
        if (foreground) {
            browser.visible = true;
        }
        browser.updateForeground();
    }
}
