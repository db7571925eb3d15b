/*
 * Handles grid taps for HomepageSearchView. A click records the first action and opens the url
 * through webHost. A long press fills webHost's context menu with the single item 20002, tags the
 * adapter with the url and shows the menu with the homepage view passed in.
 */
package com.uc.browser.homepage.navigation;

import com.MelvaLor.model.FirstActionStatistics;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.contextmenu.ContextMenuAdapter;

/**
 * 九宫格点击事件回调
 */
final class SearchCallbackImpl implements NaviActionListener {

    final HomepageSearchView homepageView;

    SearchCallbackImpl(HomepageSearchView homepageView) {
        super();
        this.homepageView = homepageView;
    }

    @Override
    public final void onItemClick(String url) {
        FirstActionStatistics.addAction("r08");
        homepageView.webHost.setTitleAndUrl(url, null);
    }

    @Override
    public final void onItemLongClick(String url) {
        ContextMenuAdapter adapter = homepageView.webHost.getContextMenu().adapter;
        // Cleared first so items from an earlier menu don't remain.
        adapter.clear();

        ThemeManager.getInstance().ensureLoaded();
        adapter.addItem(ThemeResources.getString(618), 20002);

        if (adapter.getCount() > 0) {
            adapter.setTag(url);
            homepageView.webHost.getContextMenu().show(homepageView);
        }
    }
}
