/*
 * Keeps the signed-in account state and turns request and sync callbacks into listener messages
 * sent through AccountNotifier. Requests go out through AccountRequester, whose listener is this
 * singleton, so their results come back through onResultInfo, onErrorInfo, onAccountUpdate and
 * onStreamLoaded. Account rows live in the DataStore table "data_account" and are read through
 * AccountStore. The retry counter, login-failure counter and lastAction are shared by all
 * callbacks, and onStart re-reports whatever lastAction names. Avatar bytes pass from
 * AvatarDownloadTask to AvatarSaveTask to onStreamLoaded, then to FileSaveTask along with the
 * per-user account directory.
 */
package com.uc.browser.account;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.cloudsync.SyncNotifier;
import com.uc.cache.Asset;
import com.uc.cache.HeaderList;
import com.uc.cache.Ticket;
import com.uc.param.BaseDataListener;
import com.uc.param.sync.ParamDecoder;
import com.uc.config.StoragePaths;
import com.uc.shopping.ShoppingManager;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;
import com.ucweb.data.DataStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class AccountController implements BaseDataListener, LoginCallback {
    private static AccountController instance;
    /**
     * Holds one ThirdPartyAccount per Ticket of the last payload that parsed.
     */
    public ArrayList accounts = new ArrayList();
    /**
     * Set to 0 by login, 50 by logout, 1002 by checkTicket, or to the type being resent on a
     * retry; onStart decides what to re-report from it.
     */
    int lastAction;
    /**
     * At 3, type-2 results are not notified and the counter resets, and action-2 progress becomes
     * a sync command instead.
     */
    private int loginFailCount;
    /**
     * Counts resends of a 51001 or 50058 result; capped at 3 and reset on 20000 or when the cap is
     * hit.
     */
    private int retryCount;
    AccountRequester requester = new AccountRequester();
    public AccountStore store;
    public boolean pending = false;

    private AccountController() {
        // Every request callback is routed back into this controller.
        this.requester.listener = this;
        this.store = new AccountStore();
    }

    public static synchronized AccountController getInstance() {
        AccountController accountController;
        synchronized (AccountController.class) {
            if (instance == null) {
                instance = new AccountController();
            }
            accountController = instance;
        }
        return accountController;
    }

    @Override
    public final void onUsItemChange(Asset item) {
        if (item != null) {
            String uid = item.getName();
            // Only the parameter item with this name carries the account list; other items are
            // ignored.
            if (uid.equals("op_cooperate_acnt")) {
                byte[] data = ParamDecoder.decodePayload(item);
                if (data != null) {
                    // Height 1 marks a payload not yet persisted, so it is saved once on queue 0
                    // and the flag is cleared; parsing still runs on every change.
                    if (item.height == 1) {
                        TaskScheduler.schedule(0, new SaveAccountTask(this, uid, data));
                        item.height = 0;
                    }
                    parseAccounts(data);
                }
            }
        }
    }

    public final void parseAccounts(byte[] data) {
        if (data != null) {
            HeaderList hl = new HeaderList();
            // A payload that fails to parse leaves the current list as it was instead of emptying
            // it.
            if (hl.parseFrom(data)) {
                this.accounts.clear();
                Iterator iterator = hl.headers.iterator();
                while (iterator.hasNext()) {
                    this.accounts.add(new ThirdPartyAccount((Ticket) iterator.next()));
                }
            }
        }
    }

    public final void fetchAvatar(AccountInfo cred) {
        if (cred != null) {
            AccountRequester connection = this.requester;
            // Both the avatar URL and the user id must be non-empty: the download needs the URL
            // and the saved file is placed by user id.
            if (!(cred == null || StringUtils2.isEmpty(cred.avatarUrl) || StringUtils2.isEmpty(cred.userId))) {
                TaskScheduler.schedule(1, new AvatarDownloadTask(connection, cred));
            }
        }
    }

    /**
     * For uid "123" this gives the user data directory followed by "account/123".
     */
    public static String getAccountDir(String uid) {
        return StoragePaths.getUserDataDir() + "account/" + uid;
    }

    // picks the account with the latest login time, falling back to the last row
    public static AccountInfo getLastAccount() {
        DataStore ds = DataStore.getInstance();
        AccountInfo info = null;
        int numItems = ds.getItemCountDefault("data_account");
        if (numItems > 0) {
            // Rows without a login time read as -1 and never beat the starting -1; ties keep the
            // earlier row. Example: times 5, -1, 9 pick the third row, while -1, -1 leave nearest
            // at -1 so the fallback takes the last id.
            int nearestTime = -1;
            int nearest = -1;
            int first = -1;
            for (int i = 0; i < numItems; i++) {
                int acctId = ds.getItemIdDefault("data_account", i);
                first = acctId;
                int t0 = ds.getItemIntOrDefault("data_account", "ac_last_login_time", acctId, -1);
                if (t0 > nearestTime) {
                    nearestTime = t0;
                    nearest = first;
                }
            }
            if (nearest < 0 && first >= 0) {
                nearest = first;
            }
            if (nearest >= 0) {
                info = AccountStore.readAccount(nearest);
            }
        }
        return info;
    }

    public static AccountInfo getCurrentAccount() {
        return AccountStore.loadLatestAccount();
    }

    public static boolean isLoggedIn() {
        return AccountStore.loadLatestAccount() != null;
    }

    @Override
    public final void onResultInfo(int type, AccountInfo info) {
        boolean needNotify = true;
        int errCode = info.status;
        AccountStore.saveAccount(info);
        // For type 2, shouldRetry both sends the sync command and decides notification; only a
        // non-retryable code other than 20000 returns true.
        if (type == 2) {
            needNotify = shouldRetry(errCode);
            // That failure invalidates every stored account: status 2001, empty ticket, and
            // emptied ac_captha fields on the row getItemId returns for index 0, with one save
            // afterwards.
            if (needNotify && errCode != 20000) {
                DataStore ds = DataStore.getInstance();
                int itemCount = ds.getItemCountDefault("data_account");
                if (itemCount > 0) {
                    for (int i = 0; i < itemCount; i++) {
                        int itemId = ds.getItemIdDefault("data_account", i);
                        ds.updateItemInt("data_account", "ac_status", 2001, itemId);
                        ds.updateItemString("data_account", "ac_ticket", "", itemId);
                        int captchaDataId = ds.getItemId("data_account", 0, itemId);
                        if (captchaDataId >= 0) {
                            ds.updateItemString("data_account", "ac_captha_id", "", captchaDataId);
                            ds.updateItemString("data_account", "ac_captha_code", "", captchaDataId);
                        }
                    }
                    ds.save("data_account");
                }
            }
            // Reaching three login failures suppresses this notification and restarts the count.
            if (this.loginFailCount == 3) {
                this.loginFailCount = 0;
                needNotify = false;
            }
        }
        // these status codes are retried up to three times
        if (errCode == 51001 || errCode == 50058) {
            // Example: three 51001 results raise retryCount to 1, 2, 3 and resend the same info;
            // the fourth finds 3, resets it and falls through, and for type 2 nothing is notified
            // since shouldRetry returned false. Without saved name and password a resend is
            // impossible, so 100000001 is reported.
            if (this.retryCount < 3) {
                this.lastAction = type;
                this.retryCount++;
                if (info.loginName == null || info.password == null) {
                    notifyResult(type, 100000001);
                    return;
                } else {
                    this.requester.onResultInfo(type, info);
                    return;
                }
            }
            this.retryCount = 0;
        }
        // Clearing both counters gives the next failure a fresh retry budget.
        if (errCode == 20000) {
            this.retryCount = 0;
            this.loginFailCount = 0;
        }
        if (needNotify) {
            notifyResult(type, errCode);
        }
    }

    @Override
    public final void onProgress(int action, int errorCode) {
        if (this.loginFailCount == 3 && action == 2) {
            SyncNotifier.sendSyncCommand(0);
        } else {
            notifyResult(action, errorCode);
        }
    }

    @Override
    public final void onError(int action, int errorCode) {
        // Action 50 is the one logout sets, so the latest stored account is logged out locally
        // before the failure is reported.
        if (action == 50) {
            AccountInfo curInfo = AccountStore.loadLatestAccount();
            if (curInfo != null) {
                AccountStore.logoutAccounts(curInfo);
            }
        }
        notifyFailure(action, errorCode);
    }

    @Override
    public final void onStart() {
        if (this.lastAction == 2) {
            // shouldRetry(100000001) takes the non-retryable branch, sending sync command 0 and
            // returning true, so the message is skipped only when three login failures are
            // recorded.
            if (shouldRetry(100000001) && this.loginFailCount != 3) {
                notifyResult(this.lastAction, 100000001);
            }
        } else if (this.lastAction == 0) {
            notifyResult(this.lastAction, 100000001);
        } else if (this.lastAction == 50 || this.lastAction == 51) {
            notifyFailure(this.lastAction, 100000001);
        }
    }

    @Override
    public final void onAccountUpdate(AccountInfo cred, boolean isFirstBind) {
        int errCode = cred.status;
        if (errCode == 20000) {
            // For this login name the user id becomes the ShoppingManager session id and the
            // avatar URL is replaced by its account token before the download is scheduled.
            if ("taobao".equals(cred.loginName)) {
                ShoppingManager.getInstance();
                ShoppingManager.setSessionId(cred.userId);
                ShoppingManager.getInstance();
                cred.avatarUrl = ShoppingManager.getAccountToken();
            }
            fetchAvatar(cred);
            // An existing login is kept; cred is stored only when no account is loaded.
            if (!isLoggedIn()) {
                AccountStore.saveAccount(cred);
            }
        }
        AccountNotifier.getInstance().handleResult(0, errCode, isFirstBind);
    }

    @Override
    public final void onResult(int errCode) {
        notifyResult(0, errCode);
    }

    public static void logoutWithTicket(int errCode) {
        AccountNotifier notifier = AccountNotifier.getInstance();
        AccountController.getInstance();
        AccountInfo info = AccountStore.loadLatestAccount();
        if (info != null) {
            SettingModel.setU3ValueByKey("AccountTicket", info.ticket);
        }
        // The code itself is passed as the first argument: 105 for 20000, 106 for every other
        // code.
        if (errCode == 20000) {
            notifier.notifyListeners(105, errCode, -1);
        } else {
            notifier.notifyListeners(106, errCode, -1);
        }
    }

    private static void notifyResult(int from, int errCode) {
        AccountNotifier.getInstance().handleResult(from, errCode, false);
    }

    private static void notifyFailure(int from, int errCode) {
        AccountNotifier notifier = AccountNotifier.getInstance();
        // On 20000 listeners get 103 with the action and the stored ticket setting is emptied; any
        // other code sends 104 with action and code.
        if (errCode == 20000) {
            notifier.notifyListeners(103, from, -1);
            SettingModel.setU3ValueByKey("AccountTicket", "");
            return;
        }
        notifier.notifyListeners(104, from, errCode);
    }

    // sends a sync command unless a retryable code still has attempts left
    private boolean shouldRetry(int errCode) {
        boolean result;
        int syncType = 0;
        boolean syncLastSync = true;
        if (errCode == 20000) {
            result = false;
            syncType = 1;
        } else if (errCode != 51001 && errCode != 50058) {
            result = true;
            syncLastSync = false;
            syncType = 1;
        } else if (this.retryCount >= 3) {
            result = false;
            syncLastSync = false;
            syncType = 1;
        } else {
            syncLastSync = false;
            result = false;
        }
        // Every branch sets syncType except a retryable code with attempts left, so only that case
        // sends nothing; the argument is 1 only for 20000.
        if (syncType != 0) {
            SyncNotifier.sendSyncCommand(syncLastSync ? 1 : 0);
        }
        return result;
    }

    @Override
    public final void onFinish() {
        AccountNotifier.getInstance().notifyListeners(108, -1, -1);
    }

    @Override
    public final void onStreamLoaded(InputStream is, AccountInfo info) {
        if (is != null && info != null) {
            String outputDir = getAccountDir(info.userId);
            // A userId like "../x" resolves outside the account directory and an empty one
            // resolves to the directory itself; both are refused, and the stream is closed here
            // because it is not handed on.
            if (!isInsideAccountDir(outputDir)) {
                try {
                    is.close();
                } catch (IOException e) {
                }
                return;
            }
            AccountStore accountStore = this.store;
            TaskScheduler.schedule(1, new FileSaveTask(accountStore, outputDir, is));
        }
    }

    private static boolean isInsideAccountDir(String path) {
        try {
            String base = new File(StoragePaths.getUserDataDir() + "account").getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The added separator rejects the base itself and siblings such as "accountX"; an I/O
            // failure counts as outside.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final void onErrorInfo(int errorCode, AccountInfo info) {
        int errCode = info.status;
        // Status 50051 is rewritten to 20000 on both the local copy and info, so it is reported as
        // the 20000 case.
        if (errCode == 50051) {
            errCode = 20000;
            info.status = 20000;
        }
        if (errorCode == 50) {
            AccountStore.logoutAccounts(info);
        } else if (errorCode == 51) {
            DataStore ds = DataStore.getInstance();
            int itemCount = ds.getItemCountDefault("data_account");
            if (itemCount > 0) {
                for (int i = 0; i < itemCount; i++) {
                    int itemId = ds.getItemIdDefault("data_account", i);
                    if (itemId >= 0) {
                        ds.deleteItem("data_account", itemId);
                    }
                }
                ds.save("data_account");
                File dir = new File(StoragePaths.getUserDataDir() + "account");
                if (dir.exists()) {
                    dir.delete();
                }
            }
        }
        notifyFailure(errorCode, errCode);
    }

    @Override
    public final void onAccountChanged(AccountInfo info) {
        int acctId = AccountStore.findRowByUserId(info.userId);
        if (acctId >= 0) {
            DataStore ds = DataStore.getInstance();
            // A null ticket leaves the column unchanged, but the table is still saved.
            if (info.ticket != null) {
                ds.updateItemString("data_account", "ac_ticket", info.ticket, acctId);
            }
            ds.save("data_account");
        }
    }
}
