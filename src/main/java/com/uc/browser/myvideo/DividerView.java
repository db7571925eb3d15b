/*
 * Paints a plain view in the theme's my_video_listview_divider_color, once when built and again on
 * each NotificationCenter NOTIFY_ID_3 event; the constructor registers the view for those events.
 */
package com.uc.browser.myvideo;

import android.content.Context;
import android.view.View;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;

final class DividerView extends View implements NotifyListener {
    final MyVideoHomeWindow owner;

    DividerView(MyVideoHomeWindow homeWindow, Context context) {
        super(context);
        this.owner = homeWindow;
        // The color is applied before registering, so the view is painted even if no event ever
        // arrives.
        applyTheme();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }

    private void applyTheme() {
        com.uc.framework.theme.ThemeManager.getInstance().getTheme();
        setBackgroundColor(com.uc.util.hosts.ThemeResources.getColor("my_video_listview_divider_color"));
    }

    @Override
    public final void notify(NotifyEvent notifyevent) {
        if (NotificationCenter.NOTIFY_ID_3 == notifyevent.type) {
            applyTheme();
        }
    }
}
