/*
 * Recommends a web app for the site being viewed. Message 1747 fills the store's host table from
 * lines of "|"-separated fields, mapping each listed domain to one AppRecord. On NOTIFY_ID_70 the
 * host of the current page is looked up. If it has a record, its HostRecord allows it and its
 * action would still do something, a banner is shown, and RecordActionCallback runs the record's
 * action bits through runActions. Showing a banner stamps the host's time and persists the host
 * records; timed-out dismissals stop further offers once a host reaches two.
 */
package com.uc.browser.webapprec;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.UcParams;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.hosts.ShortcutUtil;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.banner.BannerBuilder;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public final class WebappRecController extends ModelListener {
    /**
     * Shared with RecordActionCallback, so the callback reacts only to dismissals of this banner.
     */
    static final int bannerId = ViewHelper2.nextId();
    /**
     * Loads the persisted host records on construction; its host table stays empty until message
     * 1747 arrives.
     */
    RecordStore recordStore = new RecordStore();

    // Runs each action whose bit is set in the mask
    static void runActions(AppRecord record, short actionMask, boolean userInitiated) {
        // Bit 1 sends message 1363 with the title, the url and an id of -1.
        if((actionMask & 1) == 1) {
            String title = record.title;
            String url = record.url;
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            bundle.putInt("id", -1);
            MessageDispatcher.sendMessage(1363, 0, 0, bundle);
        }

        // Bit 2 opens the url in a new foreground window with history, but only when userInitiated
        // is true.
        if((actionMask & 2) == 2 && userInitiated) {
            String url = record.url;
            PageOpenRequest model = new PageOpenRequest();
            model.newWindow = true;
            model.background = false;
            model.addHistory = true;
            model.url = url;
            Message msg = new Message();
            msg.what = 1154;
            msg.obj = model;
            mDispatcher.dispatch(msg);
        }

        // Bit 4 queues a silent download through MessagePackerController unless the system is
        // restricted. Example: mask 6 runs bits 2 and 4, and mask 7 runs all three.
        if((actionMask & 4) == 4) {
            String title = record.title;
            String url = record.url;
            String downloadUrl = record.downloadUrl;
            if(!SystemUtil.isRestricted()) {
                Bundle bundle = new Bundle();
                Message msg = new Message();
                bundle.putString("bundle_silent_download_application_url", url);
                bundle.putString("bundle_download_task_url", downloadUrl);
                bundle.putString("bundle_silent_download_icon_title", title);
                bundle.putInt("bundle_download_callback_msg", 1048);
                bundle.putInt("bundle_silent_download_icon_timeout", 10000);
                msg.what = 1174;
                msg.obj = bundle;
                MessagePackerController.getInstance().sendMessage(msg);
            }
        }
    }

    @Override
    public final void notify(NotifyEvent ne) {
        // Stays true unless the record's url contains the current host; it controls both the
        // negative button and the flag given to the callback.
        boolean crossSite = true;
        if (ne.type == NotificationCenter.NOTIFY_ID_70 && AppInfo.isSupported()) {
            String curUrl = (String)((Map)ne.data).get("curUrl");
            RecordStore recordStore = this.recordStore;
            String host = URLUtil.getHostFromUrl(curUrl);
            AppRecord record;
            // An empty host, a host missing from the table, or a HostRecord that disallows it
            // leaves record null. A host with no HostRecord yet qualifies at once.
            if(!TextUtils.isEmpty(host)) {
                record = (AppRecord)recordStore.hostTable.get(host);
                if(record != null) {
                    HostRecord hostRecord = recordStore.findRecord(host);
                    if(hostRecord != null) {
                        // Two or more counted timeouts suppress the host permanently; below that,
                        // the time gate applies.
                        if(hostRecord.visitCount < 2) {
                            long lastVisitTime = hostRecord.lastVisitTime;
                            int configuredDays = UcParams.getIntParam("webapp_rec_time");
                            // A value of -1 means unset and falls back to 14 days. Example: 14
                            // days is 1,209,600,000 ms, so a host last shown 10 days ago is
                            // skipped, and lastVisitTime 0 means it was never shown.
                            int days = configuredDays == -1 ? 14 : configuredDays;
                            // Recommend again only once the configured number of days has passed
                            if(!(lastVisitTime == 0L || System.currentTimeMillis() - lastVisitTime > days * 86400000L)) {
                                record = null;
                            }
                        } else {
                            record = null;
                        }
                    }
                }
            } else {
                record = null;
            }

            if(record != null && record.actionMask != -1) {
                // Shows the banner only when an action still has work to do: bit 1 while the
                // launcher has no entry for the url, or bit 4 on an unrestricted system with no
                // shortcut for the title and url yet.
                boolean forceShow = (record.actionMask & 1) == 1 && !LauncherAppCenterModel.hasRecordWithUrl(record.url);
                if((record.actionMask & 4) == 4 && !SystemUtil.isRestricted() && !ShortcutUtil.hasShortcut(mContext, record.title, record.url)) {
                    forceShow = true;
                }

                if(forceShow) {
                    // When no current window exists, no banner appears, but the host's time below
                    // is still stamped.
                    WebWindow webWindow = (WebWindow)mWindowMgr.getCurrentWindow();
                    if(webWindow != null) {
                        BannerBuilder bannerBuilder = webWindow.createBanner(bannerId);
                        bannerBuilder.type = 2;
                        bannerBuilder.text = record.offsetX;
                        bannerBuilder.positiveText = record.primaryLabel;
                        // Example: a record url that contains the page's host is same-site, so
                        // only the positive button shows and the callback gets false.
                        if(record.url.contains(URLUtil.getHostFromUrl(curUrl))) {
                            crossSite = false;
                        }

                        if(crossSite) {
                            bannerBuilder.negativeText = record.secondaryLabel;
                        }

                        bannerBuilder.listener = new RecordActionCallback(this, record, curUrl, crossSite);
                        webWindow.showBanner(bannerBuilder.build(), 10000);
                        ConnectionState.getInstance();
                        StatsModel.addCustomStats(record.statsKey + "_1");
                    }

                    RecordStore recordStore1 = this.recordStore;
                    String host1 = URLUtil.getHostFromUrl(curUrl);
                    if(!TextUtils.isEmpty(host1)) {
                        // Stamping the time starts the waiting period before the host can be
                        // offered again, and the whole list is written back.
                        recordStore1.getOrCreateRecord(host1).lastVisitTime = System.currentTimeMillis();
                        recordStore1.settings.write("webappRec", "hostRecord", recordStore1.records);
                    }
                }
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // A null or empty Vector leaves the existing table untouched; otherwise the table is
        // replaced.
        if(msg.what == 1747) {
            RecordStore recordStore = this.recordStore;
            Vector entries = (Vector)msg.obj;
            if(entries != null && entries.size() != 0) {
                recordStore.hostTable.clear();
                // The last element is a status value and is removed from the caller's Vector
                // before the entries are parsed.
                String status = ((String)entries.remove(entries.size() - 1));

                ThemeManager.getInstance().getTheme();
                String primaryLabel = ThemeResources.getString(334);
                String secondaryLabel = ThemeResources.getString(2097);
                Iterator iterator = entries.iterator();

                while(iterator.hasNext()) {
                    // Fields: 0 is comma-separated domains, 1 the url, 2 the title, 3 the banner
                    // text; with exactly seven fields, 4 is the action, 5 the download url and 6
                    // the stats key. Lines with fewer than four fields or no domain are skipped.
                    String[] properties = StringUtils2.split(((String)iterator.next()), "|");
                    if(properties.length >= 4) {
                        String[] urlDomains = StringUtils2.split(properties[0], ",");
                        if(urlDomains.length != 0) {
                            // Records from lines with four to six fields keep the constructor's
                            // masks 3 and 2 and have no download url or stats key.
                            AppRecord record = new AppRecord(properties[1], properties[2], properties[3]);
                            record.primaryLabel = primaryLabel;
                            record.secondaryLabel = secondaryLabel;
                            if(properties.length == 7) {
                                if(StringUtils2.isEmpty(properties[5]) || StringUtils2.isEmpty(properties[6])) {
                                    continue;
                                }

                                String action = properties[4];
                                // Action 0 gives mask 3, 1 gives 6 and 2 gives 7; any other action
                                // gives -1, and the line is skipped.
                                if("0".endsWith(action)) {
                                    record.actionMask = 3;
                                } else if("1".endsWith(action)) {
                                    record.actionMask = 6;
                                } else if("2".equals(action)) {
                                    record.actionMask = 7;
                                } else {
                                    record.actionMask = -1;
                                }

                                if(record.actionMask == -1) {
                                    continue;
                                }

                                record.downloadUrl = properties[5];
                                record.statsKey = properties[6];
                            }

                            // Every domain maps to the same AppRecord, so a later line with the
                            // same domain replaces the earlier mapping.
                            for(int index = 0; index < urlDomains.length; ++index) {
                                recordStore.hostTable.put(urlDomains[index], record);
                            }
                        }
                    }
                }

                // Status "1" also wipes the persisted host records, resetting every host's count
                // and time.
                if(status.equals("1")) {
                    recordStore.records.records.clear();
                    recordStore.settings.write("webappRec", "hostRecord", recordStore.records);
                }
            }
        }
    }
}
