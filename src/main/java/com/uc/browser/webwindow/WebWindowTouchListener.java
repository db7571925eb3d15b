/*
 * Watches touches on a WebWindow's views without consuming them. Every event, while a web view
 * exists, has its coordinates recorded through WebWindow.recordTouchDown. Multi-pointer events on
 * the content view also go to handleMultiTouch, and a tip toast may follow a finger lift.
 */
package com.uc.browser.webwindow;

import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class WebWindowTouchListener implements View.OnTouchListener {
    final WebWindow webWindow;
    
    WebWindowTouchListener(WebWindow webwindow) {
        this.webWindow = webwindow;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if(event != null && this.webWindow.webView != null) {
            WebWindow.recordTouchDown(this.webWindow, event.getX(), event.getY());
            if(view == this.webWindow.webView.getContentView() && event.getPointerCount() > 1) {
                WebWindow.handleMultiTouch(this.webWindow, event);
            }
            
            // The tip needs a plain ACTION_UP on the content view with one layer, a disabled web
            // view and a counter at or below zero; increasing the counter afterwards stops it once
            // the counter is above zero.
            if(view == this.webWindow.webView.getContentView() && MotionEvent.ACTION_UP == event.getAction() && this.webWindow.webView.getLayerCount() == 1 && !this.webWindow.webView.isEnabled() && SettingFlags.getCounter("counter_tips_double_tap_to_zoom_in") <= 0) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getThemeResources();
                toastManager.showToast(((byte) 0), ThemeResources.getString(0x11c), 0);
                SettingFlags.increase("counter_tips_double_tap_to_zoom_in");
            }
        }
        // Returning false lets the view go on handling the event itself.
        return false;
    }
}
