/*
 * Folding-bar entry whose page is a scroll view holding a RecentVisitedView, built lazily on the
 * first click and scrolled back to the top on later clicks. refresh re-applies the theme to the
 * recent list's empty view and to every visible and recycled row.
 */
package com.uc.browser.homepage.navigation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.widget.VerticalScrollView;

import java.util.Iterator;
import java.util.List;

public final class HomepageRecentModule extends FoldingBarItemView {

    private VerticalScrollView scrollView;
    RecentVisitedView recentView;
    RecentItemListener recentItemListener;

    public HomepageRecentModule(Context context, OnItemClickListener l, int index) {
        super(context, l, index);
    }

    @Override
    public final View getPageView() {
        // Stays null until the first onClick has built the page.
        return scrollView;
    }

    @Override
    public final void onClick(View v) {
        if (scrollView == null) {
            scrollView = new VerticalScrollView(mContext);
            scrollView.setFadingEdgeLength(0);
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setHorizontalScrollBarEnabled(false);
            recentView = new RecentVisitedView(mContext);
            // The listener is copied once at creation, so assigning recentItemListener after the
            // first click never reaches recentView.
            recentView.listener = recentItemListener;
            scrollView.addView(recentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            scrollView.scrollTo(0, 0);
        }
        // Runs after the scroll view exists, so getPageView is non-null by the time the base class
        // handles the click.
        super.onClick(v);
    }

    @Override
    public final void refresh() {
        super.refresh();
        // Before the first click nothing has been built, so only the base refresh runs.
        if (recentView != null) {
            RecentVisitedView recent = recentView;
            recent.refreshEmptyView();
            List list = recent.visibleItems;
            Iterator iterator = list.iterator();

            RecentVisitedItemView itemView;
            while (iterator.hasNext()) {
                itemView = (RecentVisitedItemView) iterator.next();
                if (itemView != null) {
                    itemView.applyTheme();
                }
            }

            // Recycled rows are themed as well, so a row handed out again by obtainItem matches
            // the current theme.
            list = recent.recycledItems;
            Iterator iterator1 = list.iterator();

            while (iterator1.hasNext()) {
                itemView = (RecentVisitedItemView) iterator1.next();
                if (itemView != null) {
                    itemView.applyTheme();
                }
            }
        }
    }
}
