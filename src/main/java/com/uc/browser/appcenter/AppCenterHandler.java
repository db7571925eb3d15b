/*
 * Reacts to app-center messages and model notifications, turning download and install requests
 * into parsed download ids and loading cached app items into the launcher. Work that needs the
 * launcher is deferred until message 1374 marks the handler ready: a load request before then only
 * sets pendingLoad, and a screen change only sets pendingLayout. loadItems takes a snapshot of
 * AppStoreManager's item cache and id list and sends one dispatched message per item. It then
 * clears that cache, so each batch is handled once. The static installing flag is set by sync
 * message 1679 and cleared on the install paths, and while it is set non-zero loads are skipped.
 */
package com.uc.browser.appcenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.uc.GlobalConst;
import com.uc.browser.launcher.home.LauncherController;
import com.uc.browser.launcher.model.DefaultLauncherModel;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.framework.GlobalState;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.log.Logger;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class AppCenterHandler extends ModelListener {
    /**
     * Static, so it is shared by every handler instance; while true, loadItems returns at once
     * unless its flag is 0.
     */
    private static boolean installing = false;
    /**
     * Becomes true when 1374 is handled; until then loads and screen refreshes are only recorded
     * as pending.
     */
    private boolean ready = false;
    private boolean pendingLoad = false;
    /**
     * Set whenever loadItems sends an item to the launcher; 1366 then creates the preset marker
     * file and clears the flag.
     */
    private boolean presetDirty = false;
    /**
     * Set by sync message 1663 and used up by loadItems, only in a pass that finds an item with no
     * icon and not placed.
     */
    private boolean refreshPending = false;
    /**
     * Reset at the start of every loadItems pass, so it only reflects the most recent batch.
     */
    boolean iconMissing = false;
    private boolean pendingLayout = false;
    /**
     * Holds arg1 of the last 1375 message, and -1 until one arrives; postScreenRefresh sends this
     * value.
     */
    private int screenId = -1;

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        case 1277:
            Object obj = message.obj;
            // Any download request ends the installing state, so later non-zero loads are no
            // longer skipped.
            installing = false;
            if (obj != null) {
                ThemeManager.getInstance().getTheme();
                // When the app center is disabled the request is dropped after a toast with string
                // 720.
                if (!LauncherController.isAppCenterEnabled()) {
                    ToastManager.getInstance().show((byte) 0,
                            ThemeResources.getString(720), 0);
                    break;
                }

                // Payload may carry an "ext:app_dl_id:" prefix before the '|'-separated ids
                String rawPayload = obj.toString();
                if (rawPayload.indexOf("ext:app_dl_id:") >= 0) {
                    // Drops the first 14 characters, the length of the prefix; the '|' split below
                    // then sees the bare ids.
                    rawPayload = rawPayload.substring(14);
                }

                // Example: "ext:app_dl_id:42|7" becomes "42|7", which splits into ["42","7"] and
                // gives appId 42.
                String[] segments = rawPayload.split("\\|");
                int appId = 0;
                boolean parsed = false;
                int segLen = segments.length;
                if (segLen > 0) {
                    try {
                        appId = Integer.valueOf(segments[0]).intValue();
                        parsed = true;
                    } catch (Exception ex) {
                        parsed = false;
                        // A non-numeric first segment leaves parsed false, so the payload still
                        // goes to parseDownloadIds below.
                        ErrorReporter.report();
                    }
                }
                // Ids already known to the launcher model only get toast 721; otherwise the full
                // original payload, prefix included, goes to parseDownloadIds.
                if (!parsed
                        || !DefaultLauncherModel.containsRefId(appId)) {
                    AppStoreManager.getInstance().parseDownloadIds(
                            obj.toString());
                } else {
                    ToastManager.getInstance().show((byte) 0,
                            ThemeResources.getString(721), 0);
                }
                break;
            }
            break;
        case 1278:
            installApp(message.obj);
            break;
        case 1374:
            // A load requested before readiness runs here with flag 0, so the flag from the
            // original notification is not kept.
            if (!ready && pendingLoad) {
                loadItems(0);
                pendingLoad = false;
            }
            if (pendingLayout) {
                postScreenRefresh();
            }
            ready = true;
            break;
        case 1366:
            if (presetDirty) {
                // The marker file is created only when an item was dispatched since the last 1366;
                // loadItems deletes it again whenever it dispatches items.
                File marker = new File(GlobalConst.gDataDir
                        + "/UCMobile/userdata/" + "AppStorePresetInstalled");
                if (!marker.exists()) {
                    try {
                        marker.createNewFile();
                    } catch (IOException ex) {
                        ErrorReporter.report();
                    }
                }
                presetDirty = false;
            }
            break;
        case 1375:
            screenId = message.arg1;
            // Before readiness, the refresh is left for the 1374 handler to send.
            if (ready) {
                postScreenRefresh();
            } else {
                pendingLayout = true;
            }
            break;
        }
    }

    @Override
    public final Object handleMessageSync(Message message) {
        // Only 1501 returns a value, the allowed records; 1679 and 1663 just set flags, and every
        // other code returns null.
        Object result = null;
        if (message.what == 1501) {
            result = LauncherAppCenterModel.getAllowedRecords();
        } else if (message.what == 1679) {
            installing = true;
        } else if (message.what == 1663) {
            refreshPending = true;
        }
        return result;
    }

    @Override
    public final void onNotify(int eventType, int paramIndex, Object data) {
        switch (eventType) {
        case 21:
            switch (paramIndex) {
            case 1:
                Vector items = (Vector) data;
                if (items != null && !items.isEmpty()) {
                    if (ready) {
                        // The first element is parsed as the load flag: "0" runs the full load
                        // including the id pass, while any other number is skipped during an
                        // install.
                        loadItems(Integer.parseInt((String) items.get(0)));
                    } else {
                        pendingLoad = true;
                    }
                }
                break;
            case 4:
                if (data != null && data instanceof AppCenterItem) {
                    AppCenterItem item = (AppCenterItem) data;
                    int appId = item.appId;
                    ArrayList matches;
                    // A non-negative id selects one allowed record; a negative id falls back to
                    // every record with the same url.
                    if (appId >= 0) {
                        matches = new ArrayList();
                        matches.add(LauncherAppCenterModel.getAllowedRecord(appId));
                    } else {
                        matches = LauncherAppCenterModel.findRecordsByUrl(item.url);
                    }
                    Iterator it = matches.iterator();
                    while (it.hasNext()) {
                        AppCenterItem record = (AppCenterItem) it.next();
                        // Only records with no icon yet take the new icon, so an icon that is
                        // already set is never replaced; the null check also covers a missing
                        // allowed record.
                        if (record != null && record.icon == null) {
                            record.icon = item.icon;
                            record.setActive(true);
                            record.placed = true;
                            record.notifyListeners();
                            // The save and the 1385 message happen only when the copied icon is
                            // non-null.
                            if (record.icon != null) {
                                LauncherAppCenterModel.scheduleSave();
                                Message deployed = new Message();
                                Bundle extras = new Bundle();
                                extras.putInt("widgetId", record.widgetId);
                                deployed.obj = extras;
                                deployed.what = 1385;
                                MessageDispatcher.sendDelayed(deployed, 0L);
                            }
                        }
                    }
                }
                break;
            case 6:
                if (data != null) {
                    Vector tokens = (Vector) data;
                    if (tokens.size() > 0) {
                        // Format: "key:value;key:value;..."
                        String raw = (String) tokens.get(0);
                        HashMap indexMap = new HashMap();
                        // Example: "3:1;5:2" yields {3→1, 5→2}; pairs that are not numeric or have
                        // no colon are skipped without a report.
                        String[] pairs = raw.split(";");
                        int i = 0;
                        for (; i < pairs.length; i++) {
                            String[] kv = pairs[i].split(":");
                            try {
                                indexMap.put(Integer.parseInt(kv[0]),
                                        Integer.parseInt(kv[1]));
                            } catch (NumberFormatException ex) {
                            } catch (Exception ex) {
                            }
                        }
                        Message msg = new Message();
                        msg.obj = indexMap;
                        msg.what = 1289;
                        MessageDispatcher.sendDelayed(msg, 0L);
                    }
                }
                break;
            case 7:
                Message msg = Message.obtain();
                // The data is forwarded as-is, with the current GlobalState.mode as the message
                // code.
                msg.what = GlobalState.mode;
                msg.obj = data;
                MessageDispatcher.sendDelayed(msg, 0L);
                break;
            default:
                break;
            }
            break;
        }
    }

    /**
     * Handles 1278 and can be called directly. Like 1277 it ends the installing state, but it does
     * no prefix stripping and no check for ids the launcher already knows.
     */
    public static void installApp(Object payload) {
        installing = false;
        if (payload != null) {
            if (!LauncherController.isAppCenterEnabled()) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                toastManager.show((byte) 0,
                        ThemeResources.getString(720), 0);
            } else {
                AppStoreManager.getInstance().parseDownloadIds(
                        payload.toString());
            }
        }
    }

    private void loadItems(int flag) {
        // Only flag 0 loads go ahead during an install.
        if (installing && flag != 0) {
            return;
        }
        AppStoreManager mgr = AppStoreManager.getInstance();
        ArrayList cached = mgr.itemCache.items;
        // The batch copies the current cache contents and id text, so the cache can be cleared at
        // the end without affecting this pass.
        AppIdBatch batch = new AppIdBatch();
        batch.idList = mgr.lastStatusText;
        batch.presetFlag = mgr.isPresetMode;
        batch.items.addAll(cached);

        // Message 1365 is sent synchronously before any item message is queued.
        mDispatcher.sendSyncEmpty(1365);

        List items = batch.items;
        // The id list is parsed only for flag 0 loads; for other flags the second pass is skipped.
        int[] ids = (flag == 0) ? batch.parseIds() : null;
        if (flag == 0) {
            Logger.log(items.toString());
            Logger.flush();
        }

        iconMissing = false;
        if (items != null) {
            for (Object o : items) {
                AppCenterItem item = (AppCenterItem) o;
                if (item == null) {
                    continue;
                }
                // Items with a negative id are always sent as 1363 with not_show_toast true, and
                // are not stored in the app-center model.
                if (item.appId < 0) {
                    Message m = new Message();
                    Bundle b = new Bundle();
                    b.putString("title", item.title);
                    b.putString("url", item.url);
                    b.putInt("id", item.appId);
                    b.putBoolean("not_show_toast", item.appId < 0);
                    b.putInt("screen_index", item.screenIndex);
                    m.obj = b;
                    m.what = 1363;
                    MessageDispatcher.sendDelayed(m, 0L);
                    presetDirty = true;
                } else {
                    // Grouped as (hidden and deleted) or empty url. Example: a hidden item whose
                    // record was deleted is skipped, and so is any item with an empty url whatever
                    // its visibility.
                    if (item.visibility == 0
                            && LauncherAppCenterModel.hasDeletedRecord(item.appId)
                            || TextUtils.isEmpty(item.url)) {
                        continue;
                    }
                    // putRecord returning true means the item was newly stored and is sent as an
                    // add (1363); otherwise only the widget is refreshed via 1385.
                    boolean stored = LauncherAppCenterModel.putRecord(item, true);
                    if (stored) {
                        Message m = new Message();
                        Bundle b = new Bundle();
                        b.putInt("id", item.appId);
                        b.putInt("screen_index", item.screenIndex);
                        b.putString("title", item.title);
                        b.putString("folder", item.folder);
                        b.putString("url", item.url);
                        b.putBoolean("canDelete", item.canDelete);
                        b.putBoolean("not_show_toast", item.visibility == 0);
                        m.obj = b;
                        m.what = 1363;
                        MessageDispatcher.sendDelayed(m, 0L);
                        presetDirty = true;
                    } else {
                        Message m = new Message();
                        Bundle b = new Bundle();
                        b.putInt("widgetId", item.widgetId);
                        m.obj = b;
                        m.what = 1385;
                        MessageDispatcher.sendDelayed(m, 0L);
                        if (item.icon == null && !item.placed) {
                            iconMissing = true;
                        }
                    }
                }
            }
        }

        if (ids != null && items != null) {
            // For each listed id, the first item with that appId is picked; ids with no matching
            // item are ignored.
            for (int id : ids) {
                AppCenterItem hit = null;
                if (items != null) {
                    for (Object o : items) {
                        AppCenterItem candidate = (AppCenterItem) o;
                        if (candidate != null && candidate.appId == id) {
                            hit = candidate;
                            break;
                        }
                    }
                }
                if (hit != null) {
                    // Items with a negative id, and hidden items whose record was deleted, do not
                    // get a 1367 message.
                    boolean inactive = hit.appId >= 0;
                    if (inactive && hit.visibility == 0
                            && LauncherAppCenterModel.hasDeletedRecord(hit.appId)) {
                        inactive = false;
                    }
                    if (inactive) {
                        Message m = Message.obtain();
                        m.obj = hit;
                        m.what = 1367;
                        MessageDispatcher.sendDelayed(m, 0L);
                        presetDirty = true;
                    }
                }
            }
        }

        // 1661 is requested at most once per 1663, and only when this pass found an item with no
        // icon that was not placed.
        if (iconMissing && refreshPending) {
            MessageDispatcher.sendEmptyMessageDelayed(1661, 0L);
            refreshPending = false;
        }
        // The marker is removed so that the next 1366 recreates it after this batch.
        if (presetDirty) {
            File marker = new File(GlobalConst.gDataDir
                    + "/UCMobile/userdata/" + "AppStorePresetInstalled");
            if (marker.exists()) {
                marker.delete();
            }
        }

        AppStoreManager mgr2 = AppStoreManager.getInstance();
        // Clearing the cache and the status text means the same batch is not loaded again by a
        // later notification.
        mgr2.itemCache.clear();
        mgr2.lastStatusText = null;
    }

    private void postScreenRefresh() {
        MessageDispatcher.sendMessageDelayed(
                1538, screenId, 0, 0L);
    }
}
