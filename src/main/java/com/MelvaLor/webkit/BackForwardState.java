package com.MelvaLor.webkit;

/** The navigation state the core reports (message 559): the entry index and what the buttons allow. */
final class BackForwardState {
    private final int index;
    private final boolean canGoBack;
    private final boolean canGoForward;
    private final boolean loading;

    BackForwardState(int index, boolean canGoBack, boolean canGoForward, boolean loading) {
        this.index = index;
        this.canGoBack = canGoBack;
        this.canGoForward = canGoForward;
        this.loading = loading;
    }

    int getIndex() {
        return index;
    }

    boolean canGoBack() {
        return canGoBack;
    }

    boolean canGoForward() {
        return canGoForward;
    }

    boolean isLoading() {
        return loading;
    }
}
