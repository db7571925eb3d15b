/*
 * Presents a download item as paused, with one fixed theme string as its text. The displayed form
 * of that string passes through the task's retry text and is colored with the speed color. Its
 * legend has one entry for download type 102 and four for any other type.
 */
package com.uc.browser.download;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class DownloadTitlePanel extends DownloadTaskPresenter {

    protected DownloadTitlePanel(Context context, DownloadTaskData item) {
        super(context, item);
    }

    @Override
    public final void refresh() {
        super.refresh();
    }

    @Override
    public final CharSequence getDisplayText() {
        // getText supplies the base string, getRetryText turns it into the shown text, and
        // colorText applies getSpeedColor to that result.
        return colorText(this.task.getRetryText(getText()), getSpeedColor());
    }

    @Override
    protected final String getText() {
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getString(423);
    }

    @Override
    protected final boolean isPaused() {
        return true;
    }

    @Override
    public final TextSpec getTextSpec() {
        int[] colorCodes;
        String[] colorNames;

        ThemeManager.getInstance().getTheme();

        // Type 102 keeps only the last legend entry; the other branch has one more leading entry
        // than DownloadOptionsPanel, and each code stays paired with the name at the same index.
        if (task.getInt("download_type") == 102) {
            colorCodes = new int[]{20032};
            colorNames = new String[]{ThemeResources.getString(450)};
        } else {
            colorCodes = new int[]{20028, 20030, 20031, 20032};
            colorNames = new String[]{
                    ThemeResources.getString(446),
                    ThemeResources.getString(448),
                    ThemeResources.getString(449),
                    ThemeResources.getString(450)
            };
        }

        TextSpec result = new TextSpec();
        result.colors = colorCodes;
        result.texts = colorNames;
        return result;
    }
}
