/*
 * Download list row for a task waiting to start. It always reports itself as paused and shows one
 * fixed status text. Its text spec is a list of color ids with matching strings: tasks with
 * download_type 102 get a single entry and all others get three.
 */
package com.uc.browser.download;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class PendingTaskItem extends DownloadTaskPresenter {
    public PendingTaskItem(Context context, DownloadTaskData downloadTaskData) {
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
        // The colors and texts arrays are kept the same length and in matching order, one color
        // per string.
        if (this.task.getInt("download_type") == 102) {
            iArr = new int[]{20032};
            strArr = new String[]{ThemeResources.getString(450)};
        } else {
            iArr = new int[]{20030, 20031, 20032};
            strArr = new String[]{ThemeResources.getString(448), ThemeResources.getString(449), ThemeResources.getString(450)};
        }
        TextSpec textSpec = new TextSpec();
        textSpec.colors = iArr;
        textSpec.texts = strArr;
        return textSpec;
    }

    @Override
    protected final String getText() {
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getString(420);
    }

    @Override
    protected final boolean isPaused() {
        return true;
    }
}
