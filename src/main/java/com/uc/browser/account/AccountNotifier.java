/*
 * Dispatches account events to tagged listeners and starts the login, logout and ticket-refresh
 * requests. The static entry points build requests on AccountController's requester and set its
 * lastAction, so the controller's callbacks and onStart know which action they answer. The
 * controller then calls handleResult or notifyListeners here, which send message ids 101 to 108
 * with two integer arguments to every listener.
 */
package com.uc.browser.account;

import android.util.SparseArray;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.panel.OnPanelEventListener;
import com.uc.business.StringListJoiner;
import com.uc.param.sync.CdParamManager;
import com.uc.util.text.StringUtils2;

public final class AccountNotifier {
    // two days in milliseconds
    private static long CHECK_INTERVAL = 172800000;
    private static AccountNotifier instance = null;
    /**
     * Keyed by tag, so adding a listener under an existing tag replaces the earlier one; a null
     * listener is ignored.
     */
    private SparseArray listeners = null;

    private AccountNotifier() {
        this.listeners = new SparseArray();
    }

    public static synchronized AccountNotifier getInstance() {
        AccountNotifier accountNotifier;
        synchronized (AccountNotifier.class) {
            if (instance == null) {
                instance = new AccountNotifier();
            }
            accountNotifier = instance;
        }
        return accountNotifier;
    }

    public final void addListener(int tag, OnPanelEventListener l) {
        synchronized (this.listeners) {
            if (!(this.listeners == null || l == null)) {
                this.listeners.put(tag, l);
            }
        }
    }

    final void notifyListeners(int msgId, int arg1, int arg2) {
        // The lock is held while callbacks run, so another thread adding a listener waits until
        // every listener, in ascending tag order, has been called.
        synchronized (this.listeners) {
            int N = this.listeners.size();
            for (int i = 0; i < N; i++) {
                ((OnPanelEventListener) this.listeners.valueAt(i)).onPanelEvent(msgId, arg1, arg2);
            }
        }
    }

    public static void login(String name, String password, boolean savePassword) {
        AccountInfo info = new AccountInfo();
        info.loginName = name;
        info.password = password;
        info.rememberPassword = savePassword;
        AccountController controller = AccountController.getInstance();
        // Action 0 goes straight into the requester; lastAction is set afterwards so onStart can
        // re-report a login.
        controller.requester.onResultInfo(0, info);
        controller.lastAction = 0;
    }

    public static void logout() {
        AccountController.getInstance();
        AccountInfo curInfo = AccountStore.loadLatestAccount();
        String url;
        AccountController controller;
        AccountRequester connection;
        SignInRequest request;
        if (curInfo == null) {
            return;
        }
        if (StringUtils2.isEmpty(curInfo.ticket)) {
            // without a ticket there is nothing to revoke on the server
            curInfo.status = 20000;
            controller = AccountController.getInstance();
            // Status 20000 makes onErrorInfo log the account out locally and notifyFailure send
            // 103 and empty the stored ticket.
            controller.onErrorInfo(50, curInfo);
            return;
        }
        controller = AccountController.getInstance();
        connection = controller.requester;
        // Missing credentials or an empty logout URL are reported as progress 100000001 on action
        // 50, and no request is queued.
        if (curInfo.loginName == null || curInfo.password == null) {
            connection.onProgress(50, 100000001);
        } else {
            request = new SignInRequest(connection, 50, curInfo);
            url = CdParamManager.getInstance().getString("op_logout_server_url");
            if (StringUtils2.isEmpty(url)) {
                connection.onProgress(50, 100000001);
            } else {
                request.setParam("req_url", url + "?encoding=m9");
                request.setAutoBindUc(true);
                StringListJoiner.configure(request, false);
                request.setHeader("User-Agent", SettingModel.getInstance().getUserAgent("XUCBrowserUA"));
                connection.connection.add(request);
            }
        }
        // Reached on both request paths; the empty-ticket path returns before this.
        controller.lastAction = 50;
    }

    public static void checkTicket() {
        long lastCheckTime = SettingModel.getLongValueByKey("FlagServerTicketCheckTime", 0);
        long curTime = System.currentTimeMillis();
        // The first call only records the time. Example: after a check at time T, a call at T plus
        // 172800001 ms refreshes, one at exactly T plus 172800000 does not.
        if (lastCheckTime == 0) {
            SettingModel.setLongValueByKey("FlagServerTicketCheckTime", curTime);
        } else if (curTime - lastCheckTime > CHECK_INTERVAL) {
            // The stamp moves before the request, so a refresh that fails or is skipped waits a
            // full interval.
            SettingModel.setLongValueByKey("FlagServerTicketCheckTime", curTime);
            AccountController.getInstance();
            AccountInfo loginInfo = AccountStore.loadLatestAccount();
            AccountController controller = AccountController.getInstance();
            AccountRequester connection = controller.requester;
            if (!(loginInfo == null || loginInfo.loginName == null || loginInfo.password == null)) {
                SignInRequest request = new SignInRequest(connection, 1002, loginInfo);
                String url = CdParamManager.getInstance().getString("op_refresh_server_ticket");
                if (!StringUtils2.isEmpty(url)) {
                    request.setParam("req_url", url);
                    request.setAutoBindUc(true);
                    StringListJoiner.configure(request, true);
                    request.setHeader("User-Agent", SettingModel.getInstance().getUserAgent("XUCBrowserUA"));
                    connection.connection.add(request);
                }
            }
            // Set even when credentials or the URL are missing and nothing was queued.
            controller.lastAction = 1002;
        }
    }

    final void handleResult(int from, int errCode, boolean needYhdLogin) {
        if (errCode == 20000) {
            // arg2 is 60 when needYhdLogin is set, otherwise -1; the latest account's ticket is
            // then stored.
            notifyListeners(101, from, needYhdLogin ? 60 : -1);
            AccountController.getInstance();
            AccountInfo info = AccountStore.loadLatestAccount();
            if (info != null) {
                SettingModel.setU3ValueByKey("AccountTicket", info.ticket);
            }
            return;
        }
        // Only action 2 failures empty the stored ticket; every failure sends 102 with the action
        // and code.
        if (from == 2) {
            SettingModel.setU3ValueByKey("AccountTicket", "");
        }
        notifyListeners(102, from, errCode);
    }
}
