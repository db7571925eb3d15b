/*
 * Download choice dialog with a hint and three entries, each tied to one MediaPlayerManager action
 * id; a MenuClickListener built here handles the presses.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;

import com.uc.browser.download.DownloadRequestInfo;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.DialogWrapper;

public final class PlayerMenu extends DialogWrapper {
    public PlayerMenu(final MediaPlayerManager manager, Context ctx, final DownloadRequestInfo info) {
        super(ctx, true, false);
        this.manager = manager;
        // The theme is refreshed before any label string is read from theme resources.
        ThemeManager.getInstance().refresh();
        window.setHint((CharSequence) ThemeResources.getString(2371));
        window.setSummary(ThemeResources.getString(383), MediaPlayerManager.ACTION_PLAY_ONLINE);
        window.setSummary(ThemeResources.getString(384), MediaPlayerManager.ACTION_OFFLINE_DOWNLOAD);
        window.setSummary(ThemeResources.getString(385), MediaPlayerManager.ACTION_ONLINE_DOWNLOAD);
        setListener(new MenuClickListener(this, manager, info));
    }

    final MediaPlayerManager manager;
}
