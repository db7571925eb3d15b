/*
 * Full-size container that stacks a bookmark list panel and an empty-state topic view, showing
 * exactly one of them at a time. updateBookmarks decides which is visible and feeds data to the
 * list panel, while refresh re-themes both regardless of visibility. It also serves as a toolbar
 * item for its host, answering with a title, itself as the view, and an exit request for one
 * toolbar item id.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.ArrayList;

public final class BookmarkTopicView extends RelativeLayout implements com.uc.framework.ToolbarItem {
	private RelativeLayout.LayoutParams layoutParams;
	
	BookmarkTabPanel bookmarkListView;
	private BookmarkEmptyView topicView;
	private BookmarkListener listener;
	
	public BookmarkTopicView(Context context, BookmarkListener listener) {
		super(context);
		// One LayoutParams object is shared by both children so each fills the parent.
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.listener = listener;
    	// mContext is the View field set by super(context).
    	bookmarkListView = new BookmarkTabPanel(mContext, this.listener, 0);
    	addView(bookmarkListView, layoutParams);
    	topicView = new BookmarkEmptyView(mContext, this.listener, "http://apps.example/appstore/AppCenter/index?param_str=einibicppfmive#!/topic/34");
    	// Starts hidden so the list panel shows until updateBookmarks says otherwise.
    	topicView.setVisibility(View.GONE);
    	addView(topicView, layoutParams);
	}

	private void showTopicView(boolean show)
    {
        if (show)
        {
            topicView.setVisibility(View.VISIBLE);
            bookmarkListView.setVisibility(View.GONE);
        } else
        {
            topicView.setVisibility(View.GONE);
            bookmarkListView.setVisibility(View.VISIBLE);
        }
    }

    public final void updateBookmarks(ArrayList arraylist, int i)
    {
        // The list panel wins when the list has items or i is non-zero; for example an empty list
        // with i 0 shows the topic view, while a null list with i 3 still passes null to
        // setBookmarks.
        if (arraylist != null && !arraylist.isEmpty() || i != 0)
        {
            showTopicView(false);
            bookmarkListView.setBookmarks(arraylist, i);
        } else
        {
            showTopicView(true);
        }
    }

	@Override
	public final void onItemLongClick(ToolbarItem item) {
	}

	@Override
	public final void onItemClick(ToolbarItem item) {
		switch (item.itemId) {
		case 40014:
			listener.onWindowExitEvent(true);
		default:
		}
	}

	@Override
	public final String getTitle() {
		ThemeManager.getInstance().getTheme();
		return ThemeResources.getString(314);
	}

	@Override
	public final void setMenuInfo(ToolbarItems items) {
	}

	@Override
	public final void show() {
	}

	@Override
	public final void refresh() {
		bookmarkListView.refresh();
		topicView.updateTheme();
	}

	@Override
	public final View getView() {
		return this;
	}

	@Override
	public final void setState(byte newState) {
	}

}
