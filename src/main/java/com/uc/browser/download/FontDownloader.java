package com.uc.browser.download;

import android.content.Context;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.MessageDispatcher;
import com.uc.util.system.StoragePathHelper;

import java.util.LinkedList;

/**
 * Fonts the page core asked for, by font code, waiting for the font upgrade answer; downloads the
 * font package the answer names, or remembers a code the user never wants to be asked about.
 */
public final class FontDownloader {
    static final String NEVER_TIP_KEY = "flag_font_install_never_tip_code_list";
    public final Context context;
    final MessageDispatcher dispatcher;
    public final LinkedList queue = new LinkedList();
    boolean handled = false;

    public FontDownloader(Context context, MessageDispatcher dispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
    }

    /** Queues a font code once; callers hold the queue's lock with markHandled. */
    public final void request(String code) {
        synchronized (queue) {
            if (!queue.contains(code)) {
                queue.add(code);
            }
            handled = false;
        }
    }

    public final void markHandled() {
        handled = true;
    }

    /** Starts the font package download as a background task of the plug-in group. */
    final void download(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        DownloadTaskData task = DownloadTaskData.create(url, StoragePathHelper.getSavePath(), name, 1, 2);
        if (task != null) {
            DownloadTaskManager.addTask(task, true, false);
        }
    }

    /** Adds the code to the list of fonts never to ask about again. */
    static void neverTip(String code) {
        String list = SettingFlags.getStringValue(NEVER_TIP_KEY, "");
        if (!list.contains(code)) {
            SettingFlags.setStringValue(NEVER_TIP_KEY, list.length() == 0 ? code : list + "," + code);
        }
    }
}
