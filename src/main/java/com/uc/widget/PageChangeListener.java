package com.uc.widget;

/**
 * Pager callbacks for selection, scrolling and state changes. The meaning of each argument is set
 * by the caller.
 */
public abstract interface PageChangeListener {

    /**
     * Called when the selected page is changed.
     */
    public abstract void onPageSelected(int cursorIndex, int pageIndex);

    /**
     * Called when the page scrolled.
     */
    public abstract void onPageScrolled(int direction, int distance);

    /**
     * Called when the state of pager is changed.
     */
    public abstract void onPageStateChanged(int state);

}
