package com.uc.browser.webwindow.multiwindow;

/**
 * What the card layer and its tool layer report to the presenter of the window list: drags and
 * swipes of the indicator, the menu's actions and the card chosen.
 */
interface PagerListener {
    /** The indicator is dragged: progress along it, and the card position it points at. */
    void onDragMove(float progress, float index);

    void onDragRelease(float progress, float index);

    void onSwipe();

    void onExpand();

    void onCollapse();

    void onBackClicked();

    /** The bar's New window. */
    void onNewWindowClicked();

    void onCloudClicked();

    void onTopButtonClicked();

    void resetHover();

    void onMenuButtonClicked();

    /** Whether the cards can be scrolled; the tool layer's first menu item follows it. */
    boolean isScrollable();

    void onEnterEdit();

    void onReorder();

    void onCloseAll();

    void onLongPress();

    /** A card was tapped and settles as the current window. */
    void onPageSelected(int index);

    /** The third switch with the toolbar in sight asks for the window-switch help. */
    void onTipRequested();
}
