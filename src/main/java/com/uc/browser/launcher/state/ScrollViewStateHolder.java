package com.uc.browser.launcher.state;

final class ScrollViewStateHolder
{
    /**
     * Holds the shared ScrollViewState, created when this class is first loaded.
     */
    static final ScrollViewState instance = new ScrollViewState();
}
