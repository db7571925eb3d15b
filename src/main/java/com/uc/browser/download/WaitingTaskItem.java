/*
 * Download list row for a queued task that always reports itself as paused. It shows how long the
 * task must wait, and its text spec pairs color ids with strings: one entry for download_type 102
 * and two for all other tasks.
 */
package com.uc.browser.download;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;

public final class WaitingTaskItem extends DownloadTaskPresenter {
    public WaitingTaskItem(Context context, DownloadTaskData downloadTaskData) {
        super(context, downloadTaskData);
    }

    @Override
    public final void refresh() {
        super.refresh();
    }

    @Override
    public final TextSpec getTextSpec() {
        int[] iArr;
        String[] strArr;
        ThemeManager.getInstance().getTheme();
        if (this.task.getInt("download_type") == 102) {
            iArr = new int[]{20032};
            strArr = new String[]{ThemeResources.getString(450)};
        } else {
            iArr = new int[]{20031, 20032};
            strArr = new String[]{ThemeResources.getString(449), ThemeResources.getString(450)};
        }
        TextSpec textSpec = new TextSpec();
        textSpec.colors = iArr;
        textSpec.texts = strArr;
        return textSpec;
    }

    @Override
    protected final String getText() {
        ThemeManager.getInstance().getTheme();
        // A wait of 0 shows a fixed string. Otherwise the value fills a format string, in seconds
        // up to 60 and in whole minutes above that. For example, 45 gives "45secs" and 150 gives
        // "2mins", because integer division drops the remaining 30 seconds.
        return this.task.getInt("download_wait_time") == 0 ? ThemeResources.getString(1913)
                : StringUtils2.format(ThemeResources.getString(1914),
                new String[]{this.task.getInt("download_wait_time") <= 60 ? this.task.getInt("download_wait_time") + "secs"
                : this.task.getInt("download_wait_time") / 60 + "mins"});
    }

    @Override
    protected final boolean isPaused() {
        return true;
    }
}
