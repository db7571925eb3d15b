package com.uc.browser.addon.recommend;

import com.uc.browser.download.DownloadTaskData;

import java.util.Comparator;

/**
 * Orders silent download tasks newest first, so that SilentDownloadManager frees room by
 * removing the oldest from the end of the list.
 */
final class NewestTaskFirstComparator implements Comparator {
    final SilentDownloadManager manager;

    NewestTaskFirstComparator(SilentDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final int compare(Object a, Object b) {
        long ta = SilentDownloadTask.parseTime((DownloadTaskData) a);
        long tb = SilentDownloadTask.parseTime((DownloadTaskData) b);
        return ta < tb ? 1 : (ta == tb ? 0 : -1);
    }
}
