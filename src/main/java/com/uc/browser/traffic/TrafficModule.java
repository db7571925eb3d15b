/*
 * Serves the traffic statistics page and routes traffic-related messages and notifications to
 * TrafficStatsStore and TrafficStatsManager. The page is built by reading an HTML template from
 * assets and filling its placeholders with formatted counters from the store. The result is saved
 * to a file whose URL is then loaded in a window, and reloadTrafficPages rebuilds the file for
 * windows already showing it. Message handlers reset or share the counters and start background
 * counting, while notifications toggle counting with the foreground state and queue a delayed
 * save.
 */
package com.uc.browser.traffic;

import android.content.Intent;
import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.GlobalConst;
import com.uc.browser.share.ShareParams;
import com.uc.browser.webwindow.TaggedValue;
import com.uc.browser.webwindow.WebWindow;
import com.uc.data.model.ByteDataItem;
import com.uc.data.service.FileSaver;
import com.uc.framework.LoadUrlParams;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.WindowView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.hosts.StreamUtils;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.toast.ToastManager;

import java.io.InputStream;

public final class TrafficModule extends EmptyWindowListener {
    /**
     * File URL of the generated page; it points at index1.html, while buildTrafficPageHtml reads
     * index.html from assets as the template.
     */
    private String trafficPageUrl = StringUtils2.concat(new CharSequence[]{"file://", GlobalConst.gDataDir, "/UCMobile/traffic/" + SystemUtil.getAssetDirName() + "/index1.html"});

    /**
     * Registers for NOTIFY_ID_14 and NOTIFY_ID_5, both handled in notify.
     */
    public TrafficModule() {
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_14);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_5);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Stops the c12 perf timer, posts 1280, then writes and opens the page before recording
        // the timer value.
        if (msg.what == 1279) {
            PerfMonitor.stop("c12");
            MessageDispatcher.sendEmptyMessageDelayed(1280, 0);
            sendTrafficPage();
            PerfMonitor.recordValue("c12");
        }
        else if (msg.what == 1281) {
            // Clears every counter and queues a write of the cleared values. It then rebuilds any
            // open page so it shows zeros, shows a toast and dispatches NOTIFY_ID_42.
            TrafficStatsStore traffic = TrafficStatsStore.getInstance();
            traffic.reset();
            traffic.scheduleSave();
            reloadTrafficPages();
            ToastManager manager = ToastManager.getInstance();
            ThemeManager.getInstance().refresh();
            manager.show((byte)0, ThemeResources.getString(743), 0);
            NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_42));
        }
        else if (msg.what == 1282) {
            ThemeManager.getInstance().refresh();
            String title = ThemeResources.getString(744);
            // Fills the share text template with the formatted total saved and the share URL.
            // replaceAll treats its replacement as a regex replacement, so a dollar sign or
            // backslash in these values is interpreted rather than copied.
            String content = ThemeResources.getString(1595).replaceAll("#totalsaved#", TrafficStatsStore.formatTraffic(TrafficStatsStore.getInstance().totalSaved)).replaceAll("#downloadurl#", ShareParams.getShareUrl());
            String extraBottomText = ThemeResources.getString(1583) + content;
            ShareParams params = ShareParams.create();
            params.content = extraBottomText;
            params.mimeType = "text/plain";
            params.title = title;
            params.sourceType = 3;
            params.url = ShareParams.getShareUrl();
            Intent intent = params.toIntent();
            // A fresh Message carries the share Intent on as 1139 instead of reusing the incoming
            // one.
            msg = Message.obtain();
            msg.what = 1139;
            msg.obj = intent;
            MessageDispatcher.sendDelayed(msg, 0);
            StatsModel.addCustomStats("lfz_007");
        }
        else if (msg.what == 1283) {
            this.sendMessageSync(1744);
        }
        else if (msg.what == 1284) {
            reloadTrafficPages();
        }
        else if (msg.what == 1344) {
            SettingFlags.setFlag("F7D816C00C05960DDACDDD36F410B4D7", true);
        }
        else if (msg.what == 1345) {
            sendTrafficPage();
        }
        else if (msg.what == 1656) {
            PerfMonitor.stop("c30");
            MessageDispatcher.sendEmptyMessageDelayed(1658, 0);
            // Switches the manager to background mode and records whether the app is in front
            // before start().
            TrafficStatsManager.getInstance().setMode(TrafficMode.BACKGROUND);
            TrafficStatsManager.getInstance().foreground = AppInfo.isForeground();
            TrafficStatsManager.getInstance().start();
            PerfMonitor.recordValue("c30");
        }
    }

    @Override
    public final Object handleMessageSync(Message msg) {
        if (msg.what == 1660) {
            // Forces a manager update before sending 1657 synchronously; every message, this one
            // included, still goes to the superclass.
            TrafficStatsManager.getInstance().scheduleUpdate(true);
            this.mDispatcher.sendSyncEmpty(1657);
        }
        return super.handleMessageSync(msg);
    }

    @Override
    public final void onNotify(int type, int event, Object data) {
        if (type == 7) {
            switch (event) {
                case 1:
                    // data must be an Object[] holding an Integer index and an Integer traffic
                    // amount, and a null Integer would throw on unboxing. Index 0 or 1 picks one
                    // of the two stat keys, and any other index records the amount under a null
                    // key.
                    Object[] info = (Object[])data;
                    Integer t = (Integer)info[0];
                    Integer traffic = (Integer)info[1];
                    int i = t;
                    String[] typeStrings = new String[]{"ytbll", "gjfxzll"};
                    String s;
                    if (i < 0 || i >= 2) {
                        s = null;
                        StatsModel.addTrafficStat(s, traffic.intValue());
                        break;
                    }
                    s = typeStrings[i];
                    StatsModel.addTrafficStat(s, traffic.intValue());
                    break;
            }
        }
    }

    private void reloadTrafficPages() {
        // Each matching WebWindow triggers its own rebuild of the same file, so two windows on the
        // page write it twice.
        for (int i = 0; i < this.mWindowMgr.getWindowCount(); ++i) {
            WindowView win = this.mWindowMgr.getWindow(i);
            if (win != null && win instanceof WebWindow) {
                WebWindow webWin = (WebWindow)win;
                if (this.trafficPageUrl.equals(webWin.getCurrentUrl())) {
                    loadTrafficPage(this.trafficPageUrl);
                    webWin.recordHomePageLoad();
                }
            }
        }
    }

    private void sendTrafficPage() {
        // The file is written before the load request, so the window reads the freshly filled
        // values.
        loadTrafficPage(this.trafficPageUrl);
        String url = this.trafficPageUrl;
        // The host reads a 1153 request as LoadUrlParams (WebWindowHost.handleMessageSync).
        LoadUrlParams request = new LoadUrlParams();
        request.url = url;
        Message msg = new Message();
        msg.what = 1153;
        msg.obj = request;
        this.mDispatcher.handleMessageSync(msg);
    }

    private static void loadTrafficPage(String url) {
        String pageContent = buildTrafficPageHtml();
        // Writes the HTML to the page's file URL; a failed save is only reported, so callers never
        // see it.
        FileSaver fileSaver = new FileSaver(url);
        ByteDataItem dataItem = new ByteDataItem();
        dataItem.text = pageContent;
        try {
            fileSaver.save(dataItem);
        } catch (Exception ex) {
            ErrorReporter.report();
        }
    }

    private static String buildTrafficPageHtml() {
        InputStream is = null;
        String html = "";
        try {
            try {
                is = mContext.getResources().getAssets().open("UCMobile/traffic/" + SystemUtil.getAssetDirName() + "/index.html");
                html = StringUtils2.readStream(is);
                TrafficData data = TrafficStatsStore.getInstance();
                String totalSaved = TrafficStatsStore.formatTraffic(data.totalSaved);
                // Splits the formatted total into a number and a two-letter unit, e.g. "1.5MB"
                // gives unit "MB" and number "1.5".
                String unit = totalSaved.substring(totalSaved.length() - 2);
                String number = totalSaved.replace(unit, "");
                String todayTraffic = TrafficStatsStore.formatTraffic(data.curDayTraffic);
                String totalTraffic = TrafficStatsStore.formatTraffic(data.totalTraffic);
                long l1 = data.totalTraffic;
                long l2 = data.totalSaved;
                long savePercent = 0;
                // Percentage of total traffic that was saved, truncated; a zero total keeps 0 and
                // avoids dividing by zero. Example: 250 saved of 1000 total gives "25%".
                if (l1 > 0) {
                    savePercent = (int)(l2 * 100 / l1);
                }
                String per = String.valueOf(savePercent) + "%";
                html = html.replaceAll("#totaltraffic#", totalTraffic);
                html = html.replaceAll("#totalsaved#", number);
                html = html.replaceAll("#unit#", unit);
                html = html.replaceAll("#savepercent#", per);
                html = html.replaceAll("#todaytraffic#", todayTraffic);
                // The IsQuickMode setting chooses the tip colour, the tip text and the button
                // class filled into the template.
                if (SettingModel.getBooleanValueByKey("IsQuickMode", false)) {
                    html = html.replaceAll("#QuickModeTipTxtColor#", "green");
                    ThemeManager.getInstance().refresh();
                    html = html.replaceAll("#QuickModeTipTxt#", ThemeResources.getString(872));
                    html = html.replaceAll("#QuickModeCurState#", "btn_mode_o");
                } else {
                    html = html.replaceAll("#QuickModeTipTxtColor#", "");
                    ThemeManager.getInstance().refresh();
                    html = html.replaceAll("#QuickModeTipTxt#", ThemeResources.getString(873));
                    html = html.replaceAll("#QuickModeCurState#", "btn_mode_c");
                }
            } catch (Exception ex) {
                ErrorReporter.report();
            }
            StreamUtils.closeQuietly(is);
            return html;
        } catch (Throwable th) {
            StreamUtils.closeQuietly(is);
            throw th;
        }
    }

    @Override
    public final void notify(NotifyEvent type) {
        if (type.type == NotificationCenter.NOTIFY_ID_14) {
            if (type.data instanceof TaggedValue) {
                switch (((TaggedValue)type.data).type) {
                    case 0:
                    case 3:
                    case 4:
                    case 5:
                        // For TaggedValue types 0, 3, 4 and 5, counting is enabled only while the
                        // app is in the foreground.
                        TrafficStatsManager.getInstance().setEnabled(AppInfo.isForeground());
                        break;
                }
            }
        } else if (type.type == NotificationCenter.NOTIFY_ID_5 && !(Boolean) type.data) {
            // When NOTIFY_ID_5 carries false, a SaveTask is queued on scheduler 2 after 600 ms;
            // data must be a non-null Boolean.
            TaskScheduler.schedule(2, new SaveTask(this), 600L);
        }
    }
}
