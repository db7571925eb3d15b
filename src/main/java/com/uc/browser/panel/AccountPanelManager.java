/*
 * Bridges window lifecycle calls, panel events and messages to an account-center controller that
 * it creates in its constructor, and forwards each of them to that controller. When panel 102
 * reports parameter 100000003 while the controller is active, it records a usage statistic
 * bucketed by the static raktLevel counter, with extra tags when the setting model has no key or
 * an empty "mx_randstr" value, and then shows a confirmation dialog. That dialog's listener may
 * set confirmPending and raise raktLevel. A later message 1491 with confirmPending set shows one
 * toast and clears the flag.
 */
package com.uc.browser.panel;

import android.os.Message;
import android.view.KeyEvent;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.account.AccountNotifier;
import com.uc.browser.account.item.AccountCenterController;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.toast.ToastManager;

public final class AccountPanelManager
        extends EmptyWindowListener
        implements OnPanelEventListener, NotifyListener
{
    /**
     * Set to true by ConfirmDialogListener when the close button is chosen, and cleared by
     * handleMessage after the toast or by the confirm button, so each close-button choice produces
     * at most one toast.
     */
    boolean confirmPending = false;
    
    /**
     * Static, so a single count is shared by every instance for the life of the process; it rises
     * by one per close-button choice and selects the stats bucket in onPanelEvent.
     */
    static int raktLevel = 0;
    
    private BasePanelController controller;
    
    public AccountPanelManager()
    {
        // mContext, mWindowMgr and mDispatcher are read through the class name, so they are static
        // values shared by every instance rather than per-instance fields.
        controller = new AccountCenterController(AccountPanelManager.mContext,
                                                  AccountPanelManager.mWindowMgr,
                                                  AccountPanelManager.mDispatcher, this);
        // Listens on notifier channel 64, but notify has an empty body, so these notifications
        // arrive and are ignored.
        AccountNotifier.getInstance().addListener(64, this);
    }
    
    public final void onWindowStateChange(byte windowState)
    {
        controller.onStateChange(windowState);
    }
    
    public final void onWindowExitEvent(boolean forceQuit)
    {
        // The controller's exit hook runs before the superclass handles the exit event.
        controller.onWindowExit();
        super.onWindowExitEvent(forceQuit);
    }
    
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent event)
    {
        return super.onWindowKeyEvent(keyCode, event);
    }
    
    public final void onPanelEvent(int panelId, int messageId, int stringParam)
    {
        // All three conditions must hold; otherwise only the forwarding call at the end of the
        // method runs.
        if ((panelId == 102) && (stringParam == 100000003) && (this.controller.isActive()))
        {
            boolean hasMxKey = SettingModel.hasMXKey();
            String mxPairState = SettingModel.getMXInfo("mx_randstr");
            // Bucketing: raktLevel of 0 or below gives rakt0, 1 gives rakt1, 2 or 3 gives rakt2, 4
            // or 5 gives rakt3, and 6 or more gives rakt4. For example, after three close-button
            // choices raktLevel is 3 and "rakt2" is recorded, with "_nk" added when there is no
            // key and "_nrs" added when the state string is empty.
            if (raktLevel <= 0)
            {
                StatsModel.addCustomStats("rakt0");
                if (!hasMxKey)
                    StatsModel.addCustomStats("rakt0_nk");
                if (StringUtils2.isEmpty(mxPairState))
                    StatsModel.addCustomStats("rakt0_nrs");
            }
            else if (raktLevel == 1)
            {
                StatsModel.addCustomStats("rakt1");
                if (!hasMxKey)
                    StatsModel.addCustomStats("rakt1_nk");
                if (StringUtils2.isEmpty(mxPairState))
                    StatsModel.addCustomStats("rakt1_nrs");
            }
            else if (raktLevel <= 3)
            {
                StatsModel.addCustomStats("rakt2");
                if (!hasMxKey)
                    StatsModel.addCustomStats("rakt2_nk");
                if (StringUtils2.isEmpty(mxPairState))
                    StatsModel.addCustomStats("rakt2_nrs");
            }
            else if (raktLevel <= 5)
            {
                StatsModel.addCustomStats("rakt3");
                if (!hasMxKey)
                    StatsModel.addCustomStats("rakt3_nk");
                if (StringUtils2.isEmpty(mxPairState))
                    StatsModel.addCustomStats("rakt3_nrs");
            }
            else
            {
                StatsModel.addCustomStats("rakt4");
                if (!hasMxKey)
                    StatsModel.addCustomStats("rakt4_nk");
                if (StringUtils2.isEmpty(mxPairState))
                {
                    StatsModel.addCustomStats("rakt4_nrs");
                }
            }
            // Theme resources are ensured loaded before any ThemeResources lookup; the same step
            // precedes every lookup in these files.
            ThemeManager.getInstance().ensureLoaded();
            DialogWrapper confirmDialog = AlertDialogBuilder.create(this.mContext, ThemeResources.getString(82));
            confirmDialog.setText(ThemeResources.getString(81));
            confirmDialog.setButtons(ThemeResources.getString(83),
                    ThemeResources.getString(261));
            // Highlights the close button as the dialog's default view.
            confirmDialog.window.highlightViewId = DialogLayoutBuilder.closeButtonId;
            // The listener holds both this manager and the dialog, so it can change confirmPending
            // and dismiss the dialog itself.
            confirmDialog.setListener(new ConfirmDialogListener(this,
                                                                 confirmDialog));
            confirmDialog.show();
        }
        // Runs whether or not the dialog was shown, so the controller always sees the event.
        controller.onEvent(panelId, messageId, stringParam);
    }
    
    public final void notify(NotifyEvent notifyEvent)
    {
    }
    
    public final void handleMessage(Message msg)
    {
        // The toast appears only after a close-button choice left confirmPending true; in every
        // case the message is still passed to the controller below.
        if ((msg.what == 1491) && (this.confirmPending))
        {
            ToastManager toastMgr = ToastManager.getInstance();
            ThemeManager.getInstance().ensureLoaded();
            toastMgr.showToast((byte) 0,
                                ThemeResources.getString(84), 0);
            this.confirmPending = false;
        }
        this.controller.onMessage(msg);
    }
}
