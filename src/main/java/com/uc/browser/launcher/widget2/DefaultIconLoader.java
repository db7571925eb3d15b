/*
 * Fallback task for a widget whose icon never arrived: LauncherWidgetView posts it 30 seconds
 * after starting its loading animation. If the view's data still has no icon bitmap by then, it
 * loads the theme's default icon and passes it to setLoadedIcon, which also stops the animation.
 */
package com.uc.browser.launcher.widget2;

import android.graphics.drawable.BitmapDrawable;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * 默认Icon Loader Runnable类
 */
final class DefaultIconLoader implements Runnable {

    /**
     * holds the runnables view.
     */
    final LauncherWidgetView view;

    /**
     * Constructor.
     */
    DefaultIconLoader(LauncherWidgetView v) {
        this.view = v;
    }

    @Override
    public final void run() {
        //加载超时后仍无图标时，显示默认图标
        if (view.data.icon == null) {
            ThemeManager.getInstance().getTheme();
            // The cast requires the theme resource to be a BitmapDrawable; a null result is
            // allowed and simply leaves the spinner running.
            BitmapDrawable temp = (BitmapDrawable) ThemeResources.getDrawable(LauncherWidgetView.DEFAULT_ICON_NAME);
            if (temp != null) {
                LauncherWidgetView.setLoadedIcon(view, temp);
            }
        }
    }
}
