package com.uc.browser.launcher.widget;

import android.view.KeyEvent;

import com.uc.browser.launcher.model.LauncherItem;

/**
 * Interface implemented by the object creating an instance of our widget.
 *
 */
public interface LauncherListener {

    /**
     * These lifecycle callbacks return nothing, so an implementation cannot refuse a show, a hide
     * or an edit-mode change.
     */
    void onShow();
    
    void onHide();

    void onEnterEditMode();

    void onExitEditMode();
    
    /**
     * Bind a launcher item.
     */
    void bindItem(LauncherItem item);
    
    /**
     * Find the view showing the specified item.
     */
    BaseLauncherWidget findViewFor(LauncherItem item);
    
    /**
     * Handle a key press.
     */
    boolean handleKey(KeyEvent event);

    void onFocusChanged();
    
    void onLayoutReady();
    
}
