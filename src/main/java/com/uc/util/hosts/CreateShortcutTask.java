package com.uc.util.hosts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Asks the launcher for a desktop shortcut that opens the url, with the bitmap as its icon or,
 * without one, the resource iconId. With showTips the two messages are shown once it is asked.
 */
final class CreateShortcutTask implements Runnable {
    final Context context;
    final String title;
    final String url;
    final String message2;
    final boolean showTips;
    final String message1;
    final boolean webAppFullscreen;
    final Bitmap icon;
    final int iconId;

    CreateShortcutTask(Context context, String title, String url, String message2, boolean showTips,
            String message1, boolean webAppFullscreen, Bitmap icon, int iconId) {
        this.context = context;
        this.title = title;
        this.url = url;
        this.message2 = message2;
        this.showTips = showTips;
        this.message1 = message1;
        this.webAppFullscreen = webAppFullscreen;
        this.icon = icon;
        this.iconId = iconId;
    }

    @Override
    public void run() {
        if (context == null || url == null) {
            return;
        }
        Intent add = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        add.putExtra("duplicate", false);
        add.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        add.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ShortcutUtil.buildOpenUrlIntent(url, webAppFullscreen));
        if (icon != null) {
            add.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        } else if (iconId > 0) {
            add.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconId));
        }
        context.sendBroadcast(add);
        if (showTips && message1 != null) {
            final String text = message2 == null ? message1 : message1 + "\n" + message2;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
