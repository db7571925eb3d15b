package com.uc.browser.webwindow.multiwindow;

import android.graphics.Canvas;
import android.view.KeyEvent;

import com.uc.framework.PopupPanel;

/**
 * What the window list (cards, list panel and fast switch) asks of the controller of the
 * windows: draw a window's card, report the list's events and run its buttons.
 */
public interface CardRenderer {
    void drawCard(int index, Canvas canvas);

    int getLayoutMode();

    void collapse();

    void openCloud();

    void openMenu();

    void onTopButtonClick();

    void onLayerAnimationStart();

    void onLayerAnimationEnd();

    void onTabClosed(int index);

    void onWindowsShown();

    void onWindowsHidden();

    void onEnterOverview();

    void onExitOverview();

    void onOpenWindowHelp();

    void onToggleDisplayMode();

    void onOpenCloudSync();

    void onRefreshWindows();

    void onFootmarkChanged();

    void onCreateWindow();

    void onWindowSelected(int windowIndex);

    void onWindowDeleted(int windowIndex);

    /** Closes every window; the last one left shows the home page. */
    void closeAll();

    void dispatchAttachEvent(PopupPanel panel);

    void dispatchDetachEvent(PopupPanel panel);

    void dispatchShowEvent(PopupPanel panel, boolean animated);

    void dispatchHideEvent(PopupPanel panel, boolean animated);

    boolean dispatchKeyToWindow(int keyCode, KeyEvent event);

    void drawWindow(int windowSpec, Canvas canvas);

    int getWindowMode();
}
