/*
 * Supplies the status text and the color legend for a download item that reports itself as not
 * paused, on top of DownloadTaskPresenter. The text depends on the task's stored error type, and
 * the legend depends on its download type.
 */
package com.uc.browser.download;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class DownloadOptionsPanel extends DownloadTaskPresenter {

    public DownloadOptionsPanel(Context context, DownloadTaskData item) {
        super(context, item);
    }

    @Override
    public final void refresh() {
        super.refresh();
    }

    @Override
    protected final String getText() {
        // The error type "de819" selects a dedicated theme string; any other value, including a
        // missing one, selects the default string.
        String string = task.getString("download_errortype");
        if (string != null && string.equals("de819")) {
            ThemeManager.getInstance().getTheme();
            return ThemeResources.getString(1911);
        }
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getString(422);
    }

    @Override
    protected final boolean isPaused() {
        return false;
    }

    @Override
    public final TextSpec getTextSpec() {
        int[] colorResIds;
        String[] colorTexts;
        
        ThemeManager.getInstance().getTheme();
        
        // Download type 102 gets a one-entry legend and every other type gets three; colors[i]
        // pairs with texts[i], so both arrays must keep the same length and order.
        if (task.getInt("download_type") == 102) {
            colorResIds = new int[]{20032};
            colorTexts = new String[]{ThemeResources.getString(450)};
        } else {
            colorResIds = new int[]{20030, 20031, 20032};
            colorTexts = new String[]{
                ThemeResources.getString(448),
                ThemeResources.getString(449),
                ThemeResources.getString(450)
            };
        }
        
        TextSpec result = new TextSpec();
        result.colors = colorResIds;
        result.texts = colorTexts;
        return result;
    }
}
