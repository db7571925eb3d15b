package com.uc.browser;

import android.content.Intent;
import android.os.Bundle;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.assistant.TaskScheduler;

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
            // Receivers, the running notification, then the background part of the start.
            startup.handler.post(new OuterPrivateTaskA(browser));
            startup.handler.post(new OuterPrivateTaskC(browser));
            startup.handler.post(new OuterPrivateTaskB(browser));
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
        new ResumeTask(BrowserController.getInstance()).run();
    }

    @Override
    protected void onPause() {
        setForeground(false);
        new PauseTask(BrowserController.getInstance()).run();
        super.onPause();
    }

    @Override
    protected void onStop() {
        BrowserController browser = BrowserController.getInstance();
        browser.visible = false;
        TaskScheduler.post(0, new SaveDataTask(browser));
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        isForeground = false;
        BrowserController browser = BrowserController.getInstance();
        // Destroyed without the exit (exitApp sets finishing): counted as an unexpected stop.
        if (!browser.finishing) {
            new UnexpectedStopTask(browser).run();
        }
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
