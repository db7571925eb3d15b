/*
 * Drives a two-tab window: the first tab browses bookmark folders and the second lists recently
 * visited pages from history. Message 1376 builds the window once and pushes it.
 * onWindowStateChange refills both tabs when the window reaches state 0 or 2. It drops every view
 * at state 4 or 5, so the next 1376 rebuilds them. currentFolderId is the shared state: navigation
 * sets it, queueLoad fetches that folder, and the callback hands the result and the id to
 * bookmarkContent. Folder taps push onto the panel's path stack, and popping a node reloads its
 * parent.
 */
package com.uc.browser.bookmark;

import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.HistoryModel;
import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.browser.history.HistoryItemData;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.customview.fill.ScrollContainerView;
import com.uc.framework.BaseTabWindow;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MainMenuCallback;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.OpenUrlParams;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkDataController extends EmptyWindowListener implements BookmarkListener, MainMenuCallback {
    private BaseTabWindow mostVisitedWindow;
    private BookmarkTabPanel mostVisitedPanel;
    BookmarkTopicView bookmarkContent;
    /**
     * Id of the folder being loaded or shown, with 0 as the root. Load callbacks read it when the
     * list arrives, so it must be set before a load is queued.
     */
    int currentFolderId;

    /**
     * Lets the load callbacks in this package empty the path stack, which syncItemToPanel does
     * when given null.
     */
    static void clearPanelItem(BookmarkDataController controller) {
        controller.syncItemToPanel(null);
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1376) {
            // The window is built once and reused. Every push re-applies the theme, so a theme
            // change made while the window was away still shows.
            if (this.mostVisitedWindow == null) {
                this.mostVisitedWindow = new BaseTabWindow(this.mContext, this);
                this.mostVisitedWindow.setTag("BookmarkMostVisitedWindow");
                BaseTabWindow baseTabWindow = this.mostVisitedWindow;
                ThemeManager.getInstance().getTheme();
                baseTabWindow.setTitle(ThemeResources.getString(2360));
                if (this.bookmarkContent == null) {
                    this.bookmarkContent = new BookmarkTopicView(this.mContext, this);
                }
                this.mostVisitedWindow.addTab(this.bookmarkContent);
                if (this.mostVisitedPanel == null) {
                    this.mostVisitedPanel = new BookmarkTabPanel(this.mContext, this, 1);
                }
                this.mostVisitedWindow.addTab(this.mostVisitedPanel);
                // Tab 0 is the folder view; onWindowStateChange relies on that index when it
                // resets the tabs.
                this.mostVisitedWindow.selectTab(0);
            }
            this.mostVisitedWindow.onThemeChanged();
            this.mWindowMgr.pushWindow(this.mostVisitedWindow, true);
        }
    }

    public BookmarkDataController() {
        this.currentFolderId = 0;
    }

    /**
     * Loads the folder in currentFolderId through MostVisitedLoadCallback, which passes any
     * result, even an empty one, straight to the view.
     */
    final void loadRootFolder() {
        BookmarkManager.getInstance().queueLoad(this.currentFolderId, new MostVisitedLoadCallback(this));
    }

    /**
     * Null empties the path stack. Otherwise the item becomes the new top node, and its parentId
     * is what onNodePopped later uses to go back up.
     */
    private void syncItemToPanel(BookmarkItemData bookmarkItemData) {
        if (bookmarkItemData == null) {
            if (this.bookmarkContent != null) {
                this.bookmarkContent.bookmarkListView.actionHelper.pathStack.clear();
            }
            return;
        }
        BookmarkNode bookmarkNode = new BookmarkNode();
        bookmarkNode.title = bookmarkItemData.title;
        bookmarkNode.url = bookmarkItemData.url;
        bookmarkNode.type = bookmarkItemData.type;
        bookmarkNode.property = bookmarkItemData.property;
        bookmarkNode.parentId = bookmarkItemData.parentId;
        if (this.bookmarkContent != null) {
            this.bookmarkContent.bookmarkListView.actionHelper.pushNode(bookmarkNode);
        }
    }

    @Override
    public final void onItemSelected(BookmarkItemData bookmarkItemData) {
        // Only type 1 items navigate here. The path node is pushed first, then the id is switched,
        // then the load is queued, because the callback reads currentFolderId.
        if (bookmarkItemData.type == 1) {
            syncItemToPanel(bookmarkItemData);
            this.currentFolderId = bookmarkItemData.id;
            loadRootFolder();
        }
    }

    @Override
    public final void onNodePopped(BookmarkNode bookmarkNode) {
        // A null node means going back to the root, folder 0.
        int i = 0;
        if (bookmarkNode != null) {
            i = bookmarkNode.parentId;
        }
        this.currentFolderId = i;
        // Uses BookmarkFolderLoadCallback, which falls back to the root when the parent folder
        // comes back empty.
        BookmarkManager.getInstance().queueLoad(i, new BookmarkFolderLoadCallback(this));
    }

    @Override
    public final void addBookmark(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putInt("id", -1);
        bundle.putInt("screen_index", -1);
        MessageDispatcher.sendMessage(1363, 0, 0, bundle);
    }

    @Override
    public final void openUrl(String url) {
        // The window is exited before the url is opened; newWindow false opens it in the current
        // window.
        onWindowExitEvent(true);
        OpenUrlParams params = new OpenUrlParams();
        params.url = url;
        params.newWindow = false;
        this.mDispatcher.sendSyncMessage(1154, 0, 0, params);
    }

    @Override
    public final boolean hasBookmark(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // Only the url decides the result.
        return LauncherAppCenterModel.hasRecordWithUrl(url);
    }

    @Override
    public final void onWindowStateChange(byte b) {
        // The base class handles the state first; only states 0, 2, 4 and 5 do anything more here.
        super.onWindowStateChange(b);
        switch (b) {
            case (byte) 0:
            case (byte) 2:
                // States 0 and 2 reset the folder tab: tab 0 is selected silently, the folder
                // returns to the root, scrolling goes back to the top and the root is reloaded.
                if (!(this.mostVisitedWindow == null || this.bookmarkContent == null)) {
                    if (this.mostVisitedWindow.getCurrentIndex() != 0) {
                        this.mostVisitedWindow.selectTabSilently(0);
                    }
                    this.currentFolderId = 0;
                    BookmarkTabPanel bookmarkTabPanel = this.bookmarkContent.bookmarkListView;
                    if (bookmarkTabPanel.listView != null) {
                        ScrollContainerView scrollContainerView = bookmarkTabPanel.listView;
                        scrollContainerView.setOffset(0);
                        scrollContainerView.callInvalidate();
                    }
                    loadRootFolder();
                }
                List mostRecentVistedHistoryDataList;
                if (!(this.mostVisitedWindow == null || this.bookmarkContent == null)) {
                    int i;
                    // The most-visited tab gets at most the first 8 history entries. For example,
                    // 12 entries give nodes with ids 0 to 7, and 3 entries give 3 nodes. A null
                    // entry is skipped but still uses up its index, so ids can have gaps.
                    mostRecentVistedHistoryDataList = HistoryModel.getInstance().getMostRecentVistedHistoryDataList();
                    ArrayList arrayList = new ArrayList();
                    // With a null or empty history the panel is not updated and keeps its previous
                    // rows.
                    if (mostRecentVistedHistoryDataList != null && 1 <= mostRecentVistedHistoryDataList.size()) {
                        for (i = 0; i < (mostRecentVistedHistoryDataList.size() > 8 ? 8 : mostRecentVistedHistoryDataList.size()); i++) {
                            BookmarkNode bookmarkNode = new BookmarkNode();
                            HistoryItemData historyItemData = (HistoryItemData) mostRecentVistedHistoryDataList.get(i);
                            if (historyItemData != null) {
                                bookmarkNode.type = 0;
                                bookmarkNode.id = i;
                                bookmarkNode.title = historyItemData.getName();
                                bookmarkNode.url = historyItemData.getOriginalUrl();
                                arrayList.add(bookmarkNode);
                            }
                        }
                        this.mostVisitedPanel.setBookmarks(arrayList, 0);
                        return;
                    }
                    return;
                }
                return;
            case (byte) 4:
            case (byte) 5:
                // States 4 and 5 clear both loaded flags and drop all three views, so the next
                // message 1376 builds fresh ones.
                if (this.bookmarkContent != null) {
                    this.bookmarkContent.bookmarkListView.dataLoaded = false;
                }
                if (this.mostVisitedPanel != null) {
                    this.mostVisitedPanel.dataLoaded = false;
                }
                this.mostVisitedWindow = null;
                this.bookmarkContent = null;
                this.mostVisitedPanel = null;
                return;
            default:
                return;
        }
    }
}
