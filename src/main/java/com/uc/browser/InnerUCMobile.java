package com.uc.browser;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.PageRequest;
import com.uc.framework.WindowStackManager;
import com.uc.framework.WindowView;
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
    private int orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
        // While the browser runs, package broadcasts update its state instead of ending the process.
        com.MelvaLor.receivers.SysReceiver.setStartedFlag(true);
        com.MelvaLor.receivers.SysReceiver.checkIsNewInstall(this);
        com.MelvaLor.app.AppContext.context = this;
        com.uc.util.device.DeviceInfo2.setContext(this); // sms and mail are started from the activity
        orientation = getResources().getConfiguration().orientation;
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

    /**
     * Hands an answer to the handler its caller waits on: the camera (request 1, result 4 with the
     * photo) to 1076, a picked picture or file (2) to 1075, a wallpaper picked for a skin (3) to 1081
     * and its crop (4) to 1082, a cancelled crop back to the picker (1080); the scanner's result by
     * its extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.hasExtra("barcode_result_type")) {
            openBarcodeResult(data);
        } else if (requestCode == 1 || requestCode == 2) {
            MessageDispatcher.sendMessage(requestCode == 1 ? 1076 : 1075, resultCode, 0, data);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            ModelListener.mDispatcher.sendSyncMessage(1081, resultCode, 0, data);
        } else if (requestCode == 4 && resultCode == RESULT_CANCELED) {
            ModelListener.mDispatcher.sendSyncMessage(1080, resultCode, 0, data);
        } else if (requestCode == 4) {
            MessageDispatcher.sendMessage(1082, resultCode, 0, data);
        }
    }

    /**
     * The scanner's result types: 2 a web address, opened here; 1 mail, 5 SMS and 4 a phone number
     * go to their apps; 3 text is shared.
     */
    private void openBarcodeResult(Intent data) {
        int type = data.getIntExtra("barcode_result_type", 0);
        String number = data.getStringExtra("barcode_result_string_number");
        String body = data.getStringExtra("barcode_result_string_body");
        if (type == 2) {
            PageRequest request = new PageRequest();
            request.url = data.getStringExtra("barcode_result_string_uri");
            MessageDispatcher.sendMessage(1153, 0, 0, request);
        } else if (type == 1) {
            BrowserController.openIntent(new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("mailto:" + data.getStringExtra("barcode_result_string_email_address")))
                    .putExtra(Intent.EXTRA_SUBJECT, data.getStringExtra("barcode_result_string_email_subject"))
                    .putExtra(Intent.EXTRA_TEXT, body));
        } else if (type == 4) {
            BrowserController.openIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        } else if (type == 5) {
            BrowserController.openIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number))
                    .putExtra("sms_body", body));
        } else if (type == 3) {
            BrowserController.openIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, data.getStringExtra("barcode_result_string")));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return onWindowKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return onWindowKey(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    /**
     * A key the views leave (and the panels' PanelContainer hands on) goes to the window on top, to
     * its callback's onWindowKeyEvent. A back key that window leaves closes it on release through
     * its callback's onWindowExitEvent (where its controller takes its leave), or at the main window
     * goes to the window host (handleBackKey: the exit hint or dialog); it never reaches the
     * activity's own handling, which would finish the browser.
     */
    private boolean onWindowKey(int keyCode, KeyEvent event) {
        WindowStackManager windows = ModelListener.mWindowMgr;
        WindowView top = windows == null ? null : windows.getCurrentWindow();
        if (top == null) {
            return false;
        }
        if (top.windowCallback != null && top.windowCallback.onWindowKeyEvent(keyCode, event)) {
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (top != windows.getRootWindow() && top.windowCallback != null) {
                top.windowCallback.onWindowExitEvent(true);
            } else if (top != windows.getRootWindow()) {
                windows.popWindow(true);
            } else if (BrowserController.getInstance().shellWindow != null) {
                BrowserController.getInstance().shellWindow.handleBackKey();
            }
        }
        return true;
    }

    /** A turn of the device: the windows, panels and dialogs re-lay out for the new orientation. */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            NotificationCenter.getInstance().send(NotificationCenter.newEventWithData(NotificationCenter.ORIENTATION_CHANGED, orientation));
            NotificationCenter.getInstance().send(NotificationCenter.newEventWithData(NotificationCenter.NOTIFY_LAYOUT_CHANGED,
                    orientation == Configuration.ORIENTATION_LANDSCAPE));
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
        com.MelvaLor.receivers.SysReceiver.setStartedFlag(false);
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
