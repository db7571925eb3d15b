/*
 * Runs the auto-refresh timer for one browser window: it reacts to dispatcher messages and
 * notifications, shows the setting and confirmation dialogs, and drives RefreshTimerTask through a
 * Handler. The dialog listeners read and write the package-private fields (pageUrl, targetWindow,
 * windowId, intervalSeconds, startTime, rememberedChoice) and call startTimer, stop and the
 * wake-lock helpers, so these fields are state shared across the package. startTimer, pause and
 * stop each change state together with the wake lock and the queued task. Each of them ends in
 * notifyStateChanged, which posts message 1426 carrying windowId.
 */
package com.uc.widget.panel.refresh;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.uc.browser.dialog.MessageDialog;
import com.uc.browser.webwindow.TaggedValue;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.ModelListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

public final class RefreshTimerController extends ModelListener {
    // 0 = running, 1 = stopped, 2 = paused, 3 = paused while in the background
    static int state = 1;
    String pageUrl;
    WebWindow targetWindow;
    /**
     * -100 marks no target window; stop restores it.
     */
    int windowId = -100;
    /**
     * Refresh period, replaced by the value accepted in the setting dialog (5 to 999).
     */
    int intervalSeconds = 25;
    /**
     * Start of the current run in milliseconds, compared by RefreshTimerTask against a 120-minute
     * limit.
     */
    long startTime;
    private PowerManager.WakeLock wakeLock = null;
    // Choice taken in the prompt: 0 = ask again, 1 = continue, 2 = stop
    int rememberedChoice = 0;
    Handler handler = new NamedHandler(getClass().getName() + "454");
    /**
     * Reposts itself through handler after each refresh.
     */
    Runnable refreshTask = new RefreshTimerTask(this);
    /**
     * Active flag from the last type-1 TaggedValue, so only a change from true to false triggers
     * the prompt.
     */
    private boolean wasActive = false;

    public RefreshTimerController() {
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_5);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_14);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // 1425: if the timer runs on the current window, offer to stop it with code 5; otherwise
        // check the current page and open the setting dialog.
        if (message.what == 1425) {
            if (isRunningOnCurrentWindow()) {
            	ThemeManager.getInstance().getTheme();
            	String title = ThemeResources.getString(1232);
                ThemeManager.getInstance().getTheme();
                showConfirmDialog(5, title, ThemeResources.getString(1248));
                return;
            }
            WebWindow w = getCurrentWindow();
            if (w != null) {
                String url = w.getCurrentUrl();
                WebWindow webWindow = getCurrentWindow();
                // A missing window, missing homeBarInfo, empty, file: or ext:lp: url, or a window
                // that is not refreshable each show the same toast and open nothing.
                boolean canRefresh = false;
                if (webWindow == null) {
                	ToastManager toastManager = ToastManager.getInstance();
                	ThemeManager.getInstance().getTheme();
                    toastManager.show((byte) 0, ThemeResources.getString(1239), 1);
                } else if (webWindow.homeBarInfo == null) {
                	ToastManager toastManager = ToastManager.getInstance();
                	ThemeManager.getInstance().getTheme();
                    toastManager.show((byte) 0, ThemeResources.getString(1239), 1);
                } else if (TextUtils.isEmpty(url) || url.startsWith("file:") || url.startsWith("ext:lp:") || !webWindow.isRefreshable()) {
                	ToastManager toastManager = ToastManager.getInstance();
                	ThemeManager.getInstance().getTheme();
                    toastManager.show((byte) 0, ThemeResources.getString(1239), 1);
                } else {
                    canRefresh = true;
                }
                if (canRefresh) {
                    RefreshTimerSettingDialog refreshTimerSettingDialog = new RefreshTimerSettingDialog(mContext, url);
                    // A timer running on another window is paused while the dialog is in tip mode;
                    // the setting listeners resume it when the dialog is left through confirm or
                    // id 9508093.
                    if (state == 0) {
                        refreshTimerSettingDialog.tipMode = true;
                        refreshTimerSettingDialog.updateTipText();
                    }
                    refreshTimerSettingDialog.setListener(new SettingDialogButtonListener(this, refreshTimerSettingDialog));
                    refreshTimerSettingDialog.setCallback(new SettingDialogDismissListener(this, refreshTimerSettingDialog));
                    refreshTimerSettingDialog.show();
                    if (refreshTimerSettingDialog.tipMode) {
                        pause();
                    }
                }
            }
        } else if (message.what == 1434) {
            int arg1 = message.arg1;
            // 1434: stops only when a timer exists and arg1 equals the target window id.
            if (state != 1 && windowId == arg1) {
                stop();
                ThemeManager.getInstance().getTheme();
                showToast(ThemeResources.getString(1243));
            }
        } else if (message.what == 1418) {
        	ThemeManager.getInstance().getTheme();
        	String title = ThemeResources.getString(1232);
        	ThemeManager.getInstance().getTheme();
        	showConfirmDialog(5, title, ThemeResources.getString(1244));
        } else if (message.what == 1432) {
            // 1432: restarts on the current window with a fresh startTime; pause removes the
            // queued task first, so startTimer leaves only one queued.
            if (isRunningOnCurrentWindow()) {
                pause();
                startTime = System.currentTimeMillis();
                startTimer();
            }
        } else if (message.what == 1431) {
            // 1431: always stops, but shows the toast only when state is 0, 2 or 3.
            if (state != 1) {
            	ThemeManager.getInstance().getTheme();
                showToast(ThemeResources.getString(1243));
            }
            stop();
        } else if (message.what == 1427) {
            // 1427: re-broadcasts the state without changing it.
            notifyStateChanged();
        } else if (message.what == 1433) {
            int i2 = message.arg1;
            String str = (String) message.obj;
            // 1433: stops when arg1 matches windowId and obj, which must be a non-null String,
            // differs from pageUrl.
            if (state != 1 && windowId == i2 && !str.equals(pageUrl)) {
                stop();
                ThemeManager.getInstance().getTheme();
                showToast(ThemeResources.getString(1243));
            }
        }
    }

    @Override
    public final void notify(NotifyEvent notifyEvent) {
        if (notifyEvent.type == NotificationCenter.NOTIFY_ID_5) {
            boolean booleanValue = ((Boolean) notifyEvent.data).booleanValue();
            // A false value while running pauses and then sets state 3. Only state 3 is resumed by
            // a later true, so a timer paused for a dialog (state 2) stays paused.
            if (!booleanValue && state == 0) {
                pause();
                state = 3;
            } else if (booleanValue && state == 3) {
                startTimer();
            }
        } else if (notifyEvent.type == NotificationCenter.NOTIFY_ID_14) {
            TaggedValue taggedValue = (TaggedValue) notifyEvent.data;
            // A null payload returns before super.notify is reached.
            if (taggedValue == null) {
                return;
            }
            switch (taggedValue.type) {
                case 1:
                    boolean active;
                    // A null value counts as inactive.
                    if (taggedValue.value == null) {
                        active = false;
                    } else {
                        active = ((Boolean) taggedValue.value).booleanValue();
                    }
                    // Acts only on a change from active to inactive while running. Choice 1
                    // removes the queued task before startTimer, so only one run stays queued.
                    if (state == 0 && wasActive && !active) {
                        switch (rememberedChoice) {
                            case 0:
                                ThemeManager.getInstance().getTheme();
                                String title = ThemeResources.getString(1232);
                                ThemeManager.getInstance().getTheme();
                                showConfirmDialog(0, title, ThemeResources.getString(1246));
                                break;
                            case 1:
                                handler.removeCallbacks(refreshTask);
                                startTimer();
                                break;
                            case 2:
                                stop();
                                break;
                        }
                    }
                    this.wasActive = active;
                    break;
            }
        }
        // Reached for every event except a null TaggedValue.
        super.notify(notifyEvent);
    }

    /**
     * True only when running and the current window's homeBarInfo index equals windowId.
     */
    private boolean isRunningOnCurrentWindow() {
        if (state == 0 && getCurrentWindow() != null && getCurrentWindow().homeBarInfo != null
                && getCurrentWindow().homeBarInfo.index == windowId) {
            return true;
        }
        return false;
    }

    final void showConfirmDialog(int action, CharSequence charSequence, CharSequence content) {
    	Context context = mContext;
    	MessageDialog dialog = new MessageDialog(context, charSequence);
    	dialog.setMessage(content);
        dialog.setTitleIcon("dialogicon_default.png");
        dialog.setListener(new DialogButtonListener(this, action));
        dialog.centerText();
        dialog.setCallback(new DialogDismissListener(this, action));
        // Code 5 leaves the timer running, since its close button stops and its confirm button
        // changes nothing; other codes pause so the listeners can resume or stop.
        if (5 != action) {
            pause();
        }
        dialog.show();
    }

    public WebWindow getCurrentWindow() {
        return (WebWindow) mWindowMgr.getCurrentWindow();
    }

    /**
     * Resets windowId before notifying, so the 1426 message carries -100.
     */
    final void stop() {
        releaseWakeLock();
        handler.removeCallbacks(refreshTask);
        state = 1;
        targetWindow = null;
        windowId = -100;
        pageUrl = null;
        notifyStateChanged();
    }

    /**
     * Posts the first refresh after 100 ms. It does not remove a run already queued, which is why
     * the type-1 notification path calls removeCallbacks first.
     */
    final void startTimer() {
        state = 0;
        acquireWakeLock();
        handler.postDelayed(refreshTask, 100);
        notifyStateChanged();
    }

    private void pause() {
        state = 2;
        releaseWakeLock();
        handler.removeCallbacks(refreshTask);
        notifyStateChanged();
    }

    /**
     * Creates and acquires a lock only when the field is null; 6 is
     * PowerManager.SCREEN_DIM_WAKE_LOCK.
     */
    final void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) mContext.getSystemService("power");
            wakeLock = powerManager.newWakeLock(6, "UCRefreshTimer");
            wakeLock.acquire();
        }
    }

    /**
     * Releases and clears the field only when the lock is held.
     */
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
    
    static void showToast(String str) {
        ToastManager.getInstance().show((byte) 0, str, 0);
    }
    
    /**
     * Posts message 1426 with arg1 set to windowId through MessageDispatcher with no delay.
     */
    final void notifyStateChanged() {
        Message message = new Message();
        message.what = 1426;
        message.arg1 = windowId;
        MessageDispatcher.sendDelayed(message, 0L);
    }
}
