/*
 * Presenter for a download task that failed. getTextSpec returns index-aligned arrays of ids and
 * labels: four pairs in general and only the last two pairs for download_type 102. getDisplayText
 * shows one fixed string from getText in the error-reason theme color, and isPaused always reports
 * false.
 */
package com.uc.browser.download;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class FailedTaskItem extends DownloadTaskPresenter {
    public FailedTaskItem(Context context, DownloadTaskData task) {
        super(context, task);
    }

    @Override
    public final void refresh() {
        // Adds no work of its own; it only delegates to the base presenter.
        super.refresh();
    }

    @Override
    public final TextSpec getTextSpec() {
        ThemeManager.getInstance().getTheme();
        // Sized for the four-pair case; type 102 replaces both arrays with two-entry ones holding
        // the pairs 20032 and 20088.
        int[] iArr = new int[4];
        String[] strArr = new String[4];
        if (this.task.getInt("download_type") == 102) {
            iArr = new int[]{20032, 20088};
            strArr = new String[]{ThemeResources.getString(450), ThemeResources.getString(2641)};
        } else {
            iArr[0] = 20030;
            iArr[1] = 20031;
            iArr[2] = 20032;
            iArr[3] = 20088;
            strArr[0] = ThemeResources.getString(448);
            strArr[1] = ThemeResources.getString(449);
            strArr[2] = ThemeResources.getString(450);
            strArr[3] = ThemeResources.getString(2641);
        }
        TextSpec textSpec = new TextSpec();
        // ids and texts must stay the same length and in the same order, because entry n of one
        // belongs to entry n of the other.
        textSpec.colors = iArr;
        textSpec.texts = strArr;
        return textSpec;
    }

    @Override
    public final CharSequence getDisplayText() {
        String text = getText();
        ThemeManager.getInstance().getTheme();
        // colorText applies the single theme color to the whole string returned by getText.
        return colorText(text, ThemeResources.getColor("download_task_error_reason"));
    }

    @Override
    protected final String getText() {
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getString(421);
    }

    @Override
    protected final boolean isPaused() {
        return false;
    }
}
