/*
 * Collects reports from the perf monitor into one growing text log. On event 17, when uploads are
 * allowed, it counts the event in preferences and uploads the log once the log reaches 300 bytes.
 * The constructor registers for events 17 and 5, so each instance listens as soon as it is built.
 * PerfBootstrap creates it when mask bit 2 is set and passes it to the monitor as its report
 * listener.
 */
package com.uc.util.perf;

import android.content.Context;
import android.os.Build;

import com.uc.browser.ErrorLogUploader;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.perf.ReportListener;
import com.uc.util.device.DeviceInfo;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;

import java.util.Date;

/**
 * independent upload file record and upload callback.
 */
final class AnrLogUploader implements NotifyListener, ReportListener{

    /**
     * Preference key shared with PerfBootstrap, which attaches this uploader only while the stored
     * count is below 20.
     */
    static final String KEY_ANR_COUNT = "anr_count";
    private StringBuffer log = new StringBuffer();
    Context context;
    public AnrLogUploader(Context context) {
        this.context = context;
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_17);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_5);
    }

    @Override
    public void onReport(String message) {
        // Each report is followed by a fixed separator, so reports stay apart in the uploaded
        // text.
        log.append(message);
        log.append("<><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><><>");
    }

    @Override
    public void notify(NotifyEvent event) {
        if(event.type == NotificationCenter.NOTIFY_ID_17) {
            boolean uploadAllowed = false;
            try {
                // A check that throws counts as not allowed.
                uploadAllowed = AppInfo.isUploadAllowed();
            } catch (Throwable e) {
            }
            if (uploadAllowed) {
                long anr_count = PrefsHelper.getLong(KEY_ANR_COUNT, 0);
                // The count rises on every allowed event 17, even when the log is too short to
                // send.
                PrefsHelper.saveLong(KEY_ANR_COUNT, ++anr_count);

                byte[] copy = null;
                // Bytes come from the default charset; under 300 bytes nothing is sent.
                if((copy = log.toString().getBytes()).length >= 300) {
                    String model = sanitize(Build.MODEL);
                    DeviceInfo.getInstance();
                    String rom = sanitize(DeviceInfo.getRomInfo());
                    String os = sanitize(DeviceInfo2.getOsVersion());
                    String time = SystemUtil.getDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                    // Fields are joined by underscores, which sanitize removes from each value;
                    // spaces become hyphens afterwards.
                    String filename = ("UCMobile_10.1.2.540(16010711)_" + model + "_" + rom + "_" + os + "_"
                            + time + "_" + sanitize(DeviceInfo2.getDeviceId()) + "_smooth.log").replace(" ", "-");
                    ErrorLogUploader.upload(copy,
                            filename,
                            "http://debug.example/pa/upload.php");
                }
            }
        } else if (event.type == NotificationCenter.NOTIFY_ID_5) {
            // nothing to do for this event
        }
    }

    // "null" for empty values, underscores are reserved as separators in the file name
    private static String sanitize(String value) {
        // For example a model "A_B C" becomes "A-B C" here and "A-B-C" in the final name.
        return StringUtils2.isEmpty(value) ? "null" : value.replace("_", "-");
    }
}
