/*
 * Declares pull-state queries and a scroll offset setter for a pull-to-refresh source.
 */
package com.uc.customview.fill;

public abstract interface PullStateSource {
    public abstract boolean isPulling();

    public abstract int getRefreshState();

    public abstract void setScrollOffset(int offset);

    public abstract boolean canRefresh();
}
