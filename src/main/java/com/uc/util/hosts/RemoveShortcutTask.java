package com.uc.util.hosts;

import android.content.Context;
import android.content.Intent;

/** Asks the launcher to remove the desktop shortcut with the title that opens the url. */
final class RemoveShortcutTask implements Runnable {
    final String title;
    final Context context;
    final String url;

    RemoveShortcutTask(String title, Context context, String url) {
        this.title = title;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        if (context == null || url == null) {
            return;
        }
        Intent remove = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        remove.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        remove.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ShortcutUtil.buildOpenUrlIntent(url, false));
        context.sendBroadcast(remove);
    }
}
