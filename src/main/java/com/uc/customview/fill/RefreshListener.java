/*
 * Callback that PullRefreshView invokes when a release starts a refresh.
 */
package com.uc.customview.fill;

public abstract interface RefreshListener {
    public abstract void onRefresh();
}
