/*
 * Runs the account panel: message 1486 builds and shows the account center for the latest stored
 * account, or turns into a login request when there is none. Messages 1485 and 1487 build and show
 * the login window with third-party buttons and prefilled credentials. Actions from both windows
 * come back through the listener callbacks, which start login, open pages with showNotice or show
 * the logout dialog. onEvent receives the results and then toasts, replays the deferred message or
 * reopens login. Three fields tie this together: pendingAction is what to reopen after login,
 * loginInProgress blocks a second login request, and agreementAccepted marks a logout requested
 * from the dialog.
 */
package com.uc.browser.account.item;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.CloudSyncModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.UcParams;
import com.uc.browser.panel.BasePanelController;
import com.uc.browser.panel.ServiceConfigHelper;
import com.uc.browser.panel.ServiceEntry;
import com.uc.browser.account.AccountController;
import com.uc.browser.account.AccountInfo;
import com.uc.browser.account.AccountNotifier;
import com.uc.browser.account.AccountStore;
import com.uc.browser.account.ThirdPartyAccount;
import com.uc.browser.cloudsync.SyncManager;
import com.uc.framework.FloatWindow;
import com.uc.framework.FullScreenController;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.param.sync.ParamStore;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.text.StringUtils;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Both listener interfaces are implemented here, so both windows built below hand their taps
 * straight back to this controller through actionHandler and callback.
 */
public final class AccountCenterController extends BasePanelController implements
    AccountDataActionListener,
    AccountDataValueListener
{

    /**
     * Account center window, kept between opens; onWindowExit and state 13 drop it only while it
     * is visible, so the next 1486 rebuilds it.
     */
    private AccountSettingsWindow accountCenterView;

    /**
     * Login window, cached and dropped on the same rules as the account center window.
     */
    private LoginWindow loginView;

    /**
     * Set true by the logout dialog's close button right after it requests logout, and cleared by
     * the dialog's confirm button and by events 103 and 104; while true, onValueReset only toasts
     * and does not show the dialog again.
     */
    boolean agreementAccepted;

    /**
     * Guards against a second login request: onActionResult sets it when it starts one, and events
     * 101, 105 and 102 clear it.
     */
    private boolean loginInProgress;

    /**
     * Message id to send after a successful login, taken from arg1 of the message that opened the
     * login window; -1 means send nothing, and after the replay it falls back to 1486.
     */
    private int pendingAction;

    public AccountCenterController(
        Context context, FloatWindow windowMgr,
        MessageDispatcher messenger,
        MenuPanelCallback menuPanelCallback)
    {
        super(context, windowMgr, messenger, menuPanelCallback);
        // All three flags start cleared: no logout pending, no login running and pending action 0.
        agreementAccepted = false;
        loginInProgress = false;
        pendingAction = 0;
    }

    /**
     * Message 1486 opens the account center, 1506 refreshes it, and 1485 opens the login window;
     * so does 1487, which "ext:cs:loginplatform:" and shell.account.openLoginPanel send.
     */
    @Override
    public final void onMessage(android.os.Message msg)
    {
        if (msg.what == 1486)
        {
            AccountController.getInstance();
            // The latest stored account decides the path: with one the account center opens, and
            // without one the request becomes a login request.
            AccountInfo currentAccount = AccountStore.loadLatestAccount();
            if (currentAccount != null)
            {
                ServiceConfigHelper serviceConfigHlp = new ServiceConfigHelper(currentAccount);
                // A window is built only when none is cached; a cached one gets the fresh helper
                // through onItemClick, which a newly built window does not get here.
                if (accountCenterView == null)
                {
                    accountCenterView =
                        new AccountSettingsWindow(context, environment);
                }
                else
                {
                    accountCenterView.onItemClick(serviceConfigHlp);
                }
                accountCenterView.actionHandler = this;
                // A hidden window still attached to an old parent is detached first, so it is not
                // still attached when it is inserted at the end of this branch.
                if (accountCenterView != null && accountCenterView.getParent() != null
                    && accountCenterView.getVisibility() != View.VISIBLE)
                {
                    ((ViewGroup) accountCenterView.getParent()).removeViewInLayout(accountCenterView);
                }
                AccountSettingsWindow settingsWindow = accountCenterView;
                // The row list is rebuilt from scratch each time 1486 opens the window, in this
                // order: header, cloud sync group, user center entry, then the service entries.
                settingsWindow.profile = serviceConfigHlp;
                if (settingsWindow.profile != null)
                {
                    ThemeManager.getInstance().getThemeResources();
                    // An empty nickname shows string 100 instead.
                    String nickname = !StringUtils.isEmpty(serviceConfigHlp.nickname)
                        ? serviceConfigHlp.nickname : ThemeResources.getUCString(100);
                    ArrayList items = new ArrayList<>();
                    // header with nickname and account id
                    settingsWindow.item = new AccountDataItem();
                    settingsWindow.item.itemType = 22;
                    settingsWindow.item.clickMode = 31;
                    // The subtitle is string 87 followed directly by the user id, with no
                    // separator added here.
                    String accountText = ThemeResources.getUCString(87) + settingsWindow.profile.userId;
                    settingsWindow.item.title = nickname;
                    settingsWindow.item.subtitle = accountText;
                    AccountDataItem header = settingsWindow.item;
                    if (!StringUtils.isEmpty("ucaccount_center_icon_head.png"))
                    {
                        header.headIconPath = "ucaccount_center_icon_head.png";
                    }
                    items.add(settingsWindow.item);
                    // cloud sync group
                    settingsWindow.itemGroup = new AccountDataGroupItem();
                    settingsWindow.itemGroup.itemType = 21;
                    items.add(settingsWindow.itemGroup);
                    AccountDataItem cloudItem = new AccountDataItem();
                    cloudItem.itemType = 21;
                    cloudItem.clickMode = 33;
                    cloudItem.iconRes = 1483;
                    cloudItem.title = ThemeResources.getUCString(90);
                    cloudItem.subtitle = ThemeResources.getUCString(91);
                    settingsWindow.itemGroup.addChild(cloudItem);
                    AccountDataItem syncItem = new AccountDataItem();
                    syncItem.itemType = 26;
                    syncItem.clickMode = 31;
                    // When no last sync time is stored, string 1376 is shown in its place.
                    String lastSyncTime = CloudSyncModel.getLastSyncTime();
                    if (StringUtils.isEmpty(lastSyncTime))
                    {
                        ThemeManager.getInstance().getThemeResources();
                        lastSyncTime = ThemeResources.getUCString(1376);
                    }
                    SyncManager.getInstance();
                    String syncInfo = SyncManager.getSyncDescription();
                    // The sync row is drawn by its own custom view, built here with the sync
                    // description and the last sync time.
                    CloudSyncInfoItemView syncView = new CloudSyncInfoItemView(settingsWindow.getContext(), syncItem);
                    syncView.setSyncInfo(syncInfo);
                    syncView.setLatestSyncTime(lastSyncTime);
                    syncItem.customView = syncView;
                    settingsWindow.itemGroup.addChild(syncItem);
                    // user center entry
                    AccountDataItem userCenterItem = new AccountDataItem();
                    userCenterItem.itemType = 21;
                    userCenterItem.clickMode = 32;
                    String userCenterTitle = ThemeResources.getUCString(88);
                    String userCenterSummary = ThemeResources.getUCString(89);
                    userCenterItem.title = userCenterTitle;
                    userCenterItem.subtitle = userCenterSummary;
                    AccountController.getInstance();
                    // The hint holds the user center address; setValueText records a stat when
                    // asked to open this same address.
                    userCenterItem.hint = UcParams.getParam("op_user_acnt_url");
                    items.add(userCenterItem);
                    // at most five service entries
                    List serviceEntries = ServiceConfigHelper.getOpServiceList();
                    if (serviceEntries != null && serviceEntries.size() > 0)
                    {
                        // Example: with seven service entries only the first five are added,
                        // giving eight top-level rows in all, counting the header, the group and
                        // the user center entry.
                        for (int i = 0; i < serviceEntries.size() && i < 5; i++)
                        {
                            ServiceEntry entry = (ServiceEntry) serviceEntries.get(i);
                            AccountDataItem entryItem = new AccountDataItem();
                            entryItem.itemType = 21;
                            entryItem.clickMode = 32;
                            entryItem.title = entry.name;
                            entryItem.subtitle = entry.extra;
                            entryItem.hint = entry.url;
                            items.add(entryItem);
                        }
                    }
                    settingsWindow.settingsView.setItems(items);
                }
                // Inserted and counted on every successful open, whether the window was cached or
                // newly built.
                windowMgr.insertWindow(accountCenterView, true);
                StatsModel.addCustomStats("PerCenter_tab_open");
            }
            else
            {
                // With no account, login opens with arg1 1486, which becomes pendingAction, so a
                // successful login then reopens the account center.
                android.os.Message m = android.os.Message.obtain();
                m.what = 1485;
                m.arg1 = 1486;
                messenger.sendDelayed(m, 0L);
            }
        }
        else if (msg.what == 1506)
        {
            // A refresh does nothing until the account center has been built once, and it reads
            // the current account rather than the latest stored one.
            if (accountCenterView != null)
            {
                AccountController.getInstance();
                AccountInfo accountInfo = AccountController.getCurrentAccount();
                if (accountInfo != null)
                {
                    ServiceConfigHelper serviceConfigHelper = new ServiceConfigHelper(accountInfo);
                    accountCenterView.onItemClick(serviceConfigHelper);
                }
            }
        }
        else if (msg.what == 1485 || msg.what == 1487)
        {
            PerfMonitor.stop("c1");
            if (loginView == null)
                loginView = new LoginWindow(context, environment);
            // Same detach rule as for the account center window.
            loginView.callback = this;
            if (loginView != null && loginView.getParent() != null
                && loginView.getVisibility() != View.VISIBLE)
            {
                ((ViewGroup) loginView.getParent()).removeViewInLayout(loginView);
            }
            LoginWindow loginWindow = loginView;
            AccountController accountController = AccountController.getInstance();
            // load the cooperating third-party accounts once
            if (!accountController.pending)
            {
                byte[] config = ParamStore.getBytes("op_cooperate_acnt");
                if (config != null)
                {
                    accountController.parseAccounts(config);
                    accountController.pending = true;
                }
            }
            List thirdPartyLoginList = (ArrayList) accountController.accounts.clone();
            // The bar is built only when the form exists, the list has accounts and no bar is
            // there yet, so reopening login keeps the first bar.
            if (loginWindow.loginForm != null)
            {
                LoginView panel = loginWindow.loginForm;
                if ((thirdPartyLoginList == null || thirdPartyLoginList.size() > 0) && panel.thirdParty == null)
                {
                    panel.thirdParty = new ThirdPartyLoginBar(panel.context, thirdPartyLoginList, panel);
                    panel.thirdParty.setId(50);
                    ThemeManager.getInstance().getThemeResources();
                    // Slogan row: full width, placed below the view with id 49 (RelativeLayout
                    // BELOW) and centred horizontally.
                    RelativeLayout.LayoutParams sloganParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    sloganParams.addRule(3, 49);
                    sloganParams.addRule(14);
                    sloganParams.topMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_thirdparty_slogan_margin_top_inter);
                    panel.rootLayout.addView(panel.thirdPartyRegion, sloganParams);
                    RelativeLayout.LayoutParams sloganTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    sloganTextParams.addRule(14, -1);
                    panel.sloganText.setGravity(Gravity.CENTER_HORIZONTAL);
                    panel.thirdPartyRegion.addView(panel.sloganText, sloganTextParams);
                    // The two separators flank the view with id 37, one LEFT_OF it and one
                    // RIGHT_OF it, both vertically centred, with their outside and inside margins
                    // mirrored.
                    RelativeLayout.LayoutParams leftDividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_thirdparty_slogan_separator_height));
                    leftDividerParams.addRule(0, 37);
                    leftDividerParams.addRule(15, -1);
                    leftDividerParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_thirdparty_slogan_separator_margin_outside);
                    leftDividerParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_thirdparty_slogan_separator_margin_inside);
                    panel.thirdPartyRegion.addView(panel.topSeparator, leftDividerParams);
                    RelativeLayout.LayoutParams rightDividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_thirdparty_slogan_separator_height));
                    rightDividerParams.addRule(1, 37);
                    rightDividerParams.addRule(15, -1);
                    rightDividerParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_thirdparty_slogan_separator_margin_inside);
                    rightDividerParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_tv_thirdparty_slogan_separator_margin_outside);
                    panel.thirdPartyRegion.addView(panel.middleSeparator, rightDividerParams);
                    // The bar spans the parent between ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT,
                    // sits below the view with id 36 and has a fixed item height.
                    RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_thirdparty_item_height));
                    barParams.addRule(3, 36);
                    barParams.addRule(9, -1);
                    barParams.addRule(11, -1);
                    barParams.topMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_thirdparty_margin_top);
                    // side gaps depend on how many icons are shown
                    switch (panel.thirdParty.getItemCount())
                    {
                    case 5:
                        barParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_thirdparty_slidegap_5);
                        barParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_thirdparty_slidegap_5);
                        break;
                    case 6:
                        barParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_thirdparty_slidegap_6);
                        barParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_thirdparty_slidegap_6);
                        break;
                    default:
                        barParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_thirdparty_slidegap_4);
                        barParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_login_linear_thirdparty_slidegap_4);
                        break;
                    }
                    panel.rootLayout.addView(panel.thirdParty, barParams);
                }
            }
            loginView.setHintVisible(true);
            AccountController.getInstance();
            AccountInfo lastAccount = AccountController.getLastAccount();
            // The stored login name prefills the form whenever it is non-empty; the password goes
            // in only when rememberPassword is set.
            if (lastAccount != null && !StringUtils.isEmpty(lastAccount.loginName))
                if (lastAccount.rememberPassword)
                    loginView.setLoginInfo(lastAccount.loginName, lastAccount.password);
                else
                    loginView.setLoginInfo(lastAccount.loginName, null);
            // Kept for replay after a successful login; see events 101 and 105 in onEvent.
            pendingAction = msg.arg1;
            // arg2 50065 shows string 64 as the hint with the true flag, the same flag event 102
            // uses for that code.
            if (msg.arg2 == 50065)
            {
                LoginWindow loginWindow1 = loginView;
                ThemeManager.getInstance().getThemeResources();
                loginWindow1.setHintText(ThemeResources.getUCString(64), true);
            }
            // A non-empty String in obj is toasted; any other object type fails the cast, and the
            // failure is only reported.
            if (msg.obj != null)
                try
                {
                    String tipMsg = (String)msg.obj;
                    if (!StringUtils.isEmpty(tipMsg))
                        ToastManager.getInstance().showToast((byte)0, tipMsg, 0);
                }
                catch (Exception e)
                {
                    ErrorReporter.report();
                }
            windowMgr.insertWindow(loginView, true);
            StatsModel.addCustomStats("login_open");
            PerfMonitor.recordValue("c1");
        }
    }

    /**
     * Handles the results of account operations; arg1 is read only by event 102, and arg2 only by
     * events 102 and 104.
     */
    @Override
    public final void onEvent(int eventId, int arg1, int arg2)
    {
        switch (eventId)
        {
        default:
            break;

        // Events 101 and 105 share one path: when the login window is visible they toast string
        // 60, replay pendingAction unless it is -1, reset it to 1486 and exit the window; the
        // counter and the login guard are reset either way.
        case 101:
        case 105:
            if (isActive())
            {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getThemeResources();
                toastManager.showToast((byte) 0, ThemeResources.getUCString(60), 0);
                loginView.setHintVisible(true);
                // Example: login opened by 1486 with no stored account set pendingAction to 1486,
                // so this sends 1486 and the account center opens.
                if (pendingAction != -1)
                    messenger.sendEmptyMessageDelayed(pendingAction, 0L);
                pendingAction = 1486;
                environment.onWindowExitEvent(false);
            }
            SettingFlags.setCounterValue("A150908F96DB5BD2D737728A59FA2B81", 0);
            loginInProgress = false;
            break;

        case 102:
            // With arg1 2 and arg2 50065, login is reopened with arg1 1486, after the account
            // center is exited if it is visible; other codes only update the hint of a visible
            // login window.
            if (arg1 == 2 && arg2 == 50065)
            {
                if (isBlocking())
                    environment.onWindowExitEvent(false);
                android.os.Message msg = android.os.Message.obtain();
                msg.what = 1485;
                msg.arg1 = 1486;
                messenger.sendDelayed(msg, 0L);
            }
            else if (isActive())
            {
                // Only code 50065 passes true along with the error text.
                if (arg2 == 50065)
                    loginView.setHintText(ServiceConfigHelper.getErrorMessage(arg2), true);
                else
                    loginView.setHintText(ServiceConfigHelper.getErrorMessage(arg2), false);
            }
            loginInProgress = false;
            break;

        case 103:
            // Only while the account center is visible: toast string 61, exit it and reopen login
            // with arg1 1486 and arg2 -1; agreementAccepted is cleared in every case.
            if (isBlocking())
            {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getThemeResources();
                toastManager.showToast((byte) 0, ThemeResources.getUCString(61), 0);
                environment.onWindowExitEvent(false);
                android.os.Message m = android.os.Message.obtain();
                m.what = 1485;
                m.arg1 = 1486;
                m.arg2 = -1;
                messenger.sendDelayed(m, 0L);
            }
            SettingFlags.setCounterValue("A150908F96DB5BD2D737728A59FA2B81", 0);
            agreementAccepted = false;
            break;

        case 104:
            // The error for arg2 is toasted only while the account center is visible, and
            // agreementAccepted is cleared so the dialog can be shown again.
            if (isBlocking())
                ToastManager.getInstance().showToast((byte) 0, ServiceConfigHelper.getErrorMessage(arg2), 0);
            agreementAccepted = false;
            break;
        }
    }

    @Override
    public final boolean isBlocking()
    {
        // A window that is built but hidden counts as not open; the whole controller uses this as
        // its test for the account center being on screen.
        return accountCenterView != null && accountCenterView.getVisibility() == View.VISIBLE;
    }

    @Override
    public final boolean isActive()
    {
        // Same test for the login window.
        return loginView != null && loginView.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void onWindowExit()
    {
        // Only the visible window's reference is dropped; a hidden one stays cached and is reused
        // on the next open.
        if (isBlocking())
            accountCenterView = null;
        if (isActive())
            loginView = null;
    }

    @Override
    public final void onStateChange(byte state)
    {
        // State 13 drops window references by the same rule as onWindowExit.
        if (state == 13)
        {
            if (isBlocking())
                accountCenterView = null;
            if (isActive())
                loginView = null;
        }
    }

    @Override
    public final void setValueText(String text)
    {
        // The text is opened with showNotice mode 45; the stat counts only when it equals the
        // op_user_acnt_url param.
        showNotice(text, 45);
        AccountController.getInstance();
        if (!TextUtils.isEmpty(text) && text.equals(UcParams.getParam("op_user_acnt_url")))
        {
            StatsModel.addCustomStats("Idcenter_tab_open");
        }
    }

    @Override
    public final void setValueInt(int i)
    {
        // The value is forwarded as a message id with no delay; 1483 also records the cloud stat.
        messenger.sendEmptyMessageDelayed(i, 0L);
        if (i == 1483)
        {
            StatsModel.addCustomStats("account_cloud");
        }
    }

    @Override
    public final void onValueReset()
    {
        // While no logout is pending, a dialog titled with string 95 asks first, with its confirm
        // button highlighted, and LoginDialogListener logs out on the close button; otherwise only
        // string 63 is toasted.
        if (!agreementAccepted)
        {
            ThemeManager.getInstance().getThemeResources();
            String title = ThemeResources.getUCString(95);
            DialogWrapper bd2 =
                AlertDialogBuilder.create(context, title);
            bd2.addDefaultButtons();
            bd2.window.highlightViewId = AbstractDialog.confirmButtonId;
            bd2.setListener(new LoginDialogListener(this, bd2));
            bd2.show();
        }
        else
        {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getThemeResources();
            toastManager.showToast((byte) 0, ThemeResources.getUCString(63), 0);
        }
    }

    @Override
    public final void onItemEdit()
    {
        AccountController.getInstance();
        // Opens the registration page from op_reg_server_url with mode 17 and counts the tap.
        showNotice(UcParams.getParam("op_reg_server_url"), 17);
        StatsModel.addCustomStats("register_button");
    }

    @Override
    public final void onActionResult(String username, String password, boolean autoLogin)
    {
        // The keyboard is hidden first; the request goes out only if no login is running,
        // otherwise string 62 is toasted and the tap is dropped.
        onItemMove();
        if (!loginInProgress)
        {
            loginInProgress = true;
            AccountNotifier.getInstance();
            AccountNotifier.login(username, password, autoLogin);
            StatsModel.addCustomStats("login_button");
        }
        else
        {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getThemeResources();
            toastManager.showToast((byte) 0, ThemeResources.getUCString(62), 0);
        }
    }

    @Override
    public final void onItemDelete()
    {
        AccountController.getInstance();
        // Opens the forgotten-password page from op_forget_psw_url with mode 17.
        showNotice(UcParams.getParam("op_forget_psw_url"), 17);
    }

    @Override
    public final void onRecordAction(int actionId, ThirdPartyAccount tpAccount)
    {
        // Every action id opens a page with mode 17; 1002 uses a fixed address instead of the
        // account's url, and only ids 1001 to 1004 record a stat.
        switch (actionId)
        {
        default:
            showNotice(tpAccount.url, 17);
            break;

        case 1001:
            showNotice(tpAccount.url, 17);
            StatsModel.addCustomStats("login_button_qq");
            break;

        case 1002:
            String url =
                "https://api.open-account.example/cas/thirdparty/getTokenPage?client_id=YOUR_CLIENT_ID&redirect_uri=ext%3Acs%3Asetting&display=mobile&third_party_name=weibo&isbrowser=1&uc_param_str=einisivelafrpfmibiup";
            showNotice(url, 17);
            StatsModel.addCustomStats("login_button_sina");
            break;

        case 1003:
            showNotice(tpAccount.url, 17);
            StatsModel.addCustomStats("login_button_taobao");
            break;

        case 1004:
            showNotice(tpAccount.url, 17);
            StatsModel.addCustomStats("login_button_zhifubao");
            break;
        }
    }

    @Override
    public final void onItemMove()
    {
        // The keyboard is hidden from the account center when it has been built, otherwise from
        // the login window; nothing happens when neither exists.
        if (accountCenterView != null)
            FullScreenController.hideSoftInput(context, accountCenterView);
        else if (loginView != null)
            FullScreenController.hideSoftInput(context, loginView);
    }

}
