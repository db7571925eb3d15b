package com.uc.browser.webwindow.multiwindow;

import android.view.KeyEvent;

import com.uc.browser.webwindow.MultiWindowController;
import com.uc.framework.PopupPanel;
import com.uc.widget.multiwindowlist.MultiWindowItem;
import com.uc.widget.multiwindowlist.MultiWindowListListener;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.panel.menupanel.MenuItemListener;

/**
 * Listener of the list-style window panel (menu panel 2): hands the panel's buttons, rows and
 * show and hide events to the window controller.
 */
public final class MultiWindowPanelFactory implements MenuItemListener, MultiWindowListListener {
    private final CardRenderer controller;

    public MultiWindowPanelFactory(MultiWindowController controller) {
        this.controller = controller;
    }

    /** The list panel holds no menu items; its buttons arrive as onShow, onHide and onReset. */
    @Override
    public final void onMenuItemClick(MenuItem item) {
    }

    /** The new-window button. */
    @Override
    public final void onShow() {
        controller.onCreateWindow();
    }

    /** A row was tapped: its window becomes current. */
    @Override
    public final void onShowItem(MultiWindowItem item) {
        controller.onWindowSelected(item.index);
    }

    /** The sync button. */
    @Override
    public final void onHide() {
        controller.onOpenCloudSync();
    }

    /** A row's close button. */
    @Override
    public final void onHideItem(MultiWindowItem item) {
        controller.onWindowDeleted(item.index);
    }

    /** The no-trace button. */
    @Override
    public final void onReset() {
        controller.onFootmarkChanged();
    }

    @Override
    public final void onPanelShown(PopupPanel panel) {
        controller.dispatchAttachEvent(panel);
    }

    @Override
    public final void onPanelShowing(PopupPanel panel, boolean animated) {
        controller.dispatchShowEvent(panel, animated);
    }

    @Override
    public final boolean onKey(int keyCode, KeyEvent event) {
        return controller.dispatchKeyToWindow(keyCode, event);
    }

    @Override
    public final void onPanelHidden(PopupPanel panel) {
        controller.dispatchDetachEvent(panel);
    }

    @Override
    public final void onPanelHiding(PopupPanel panel, boolean animated) {
        controller.dispatchHideEvent(panel, animated);
    }
}
