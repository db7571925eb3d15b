/*
 * Drives edit mode of the bookmark list: it receives item, toolbar and title-bar callbacks and
 * keeps a four-item toolbar in step with the selection. It forwards work to BookmarkWindow, to
 * BookmarkManager's handler or to BookmarkDialogManager. Selection state is read from mListView;
 * at the root, updateSelectionState subtracts the pinned-folder count that updateTopOffset
 * computes, so that count must be current first. Only the context and window come from the
 * constructor; the list view, dialog manager and parent id are package-visible fields this class
 * reads but never sets, except that onEditStateChanged nulls the list view, after which the
 * list-dependent methods return without effect.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.browser.bookmark.async.BookmarkRequest;
import com.uc.customview.BaseView;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.stats.StatsReporter;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.ArrayList;
import java.util.Vector;

public final class BookmarkEditor implements BookmarkActions {
    /**
     * Number of root-level folders with property 2 or 3, as last counted by updateTopOffset; it
     * keeps its old value when the list is null or the folder is not the root.
     */
    private int mFixedFolderCount = 0;
    /**
     * Mirrors the select-all toolbar item and is written only by setAllSelected.
     */
    boolean mAllSelected;
    /**
     * Built once, lazily, by getToolBar.
     */
    private ToolbarItems mToolbar;
    BookmarkDialogManager mDialogManager;
    Context mContext;
    BookmarkManagerView mListView;
    BookmarkWindow mWindow;
    /**
     * Folder being shown; 0 marks the root, the only case that gets a top offset and a
     * fixed-folder subtraction.
     */
    long mParentDirId = 0;

    public BookmarkEditor(Context context, BookmarkWindow bookmarkWindow) {
        this.mContext = context;
        this.mWindow = bookmarkWindow;
    }

    // In the root folder the list is offset by the height of the folders with property 2 or 3.
    final void updateTopOffset(ArrayList list) {
        if (this.mListView != null && list != null) {
            if (this.mParentDirId == 0) {
                if (list != null) {
                    // Reset before counting so repeated loads do not add to an earlier total.
                    this.mFixedFolderCount = 0;
                    for (BookmarkNode node : (ArrayList<BookmarkNode>) list) {
                        // Type 1 is the kind onItemSelected opens as a folder.
                        if (node.type == 1 && (node.property == 3 || node.property == 2)) {
                            this.mFixedFolderCount++;
                        }
                    }
                }
                // For example, 3 pinned folders with an item height of 60 give an offset of 180.
                this.mListView.setTopOffset(this.mFixedFolderCount * this.mListView.listView.getItemHeight());
            } else {
                // Outside the root no offset is applied, whatever the list holds.
                this.mListView.setTopOffset(0);
            }
        }
    }

    @Override
    public final void onNodePopped(BookmarkNode bookmarkNode) {
        this.mWindow.onNodeLoaded(bookmarkNode);
    }

    @Override
    public final void onItemEvent(int i, long j, int i2) {
        if (i != i2) {
            StatsModel.addCustomStats("bmk_edi_03");
        }
        BookmarkWindow bookmarkWindow = this.mWindow;
        BookmarkManager manager = BookmarkManager.getInstance();
        BookmarkCallback callback = bookmarkWindow.bookmarkCallback;
        BookmarkRequest request = new BookmarkRequest();
        request.replyTarget = callback;
        request.luid = j;
        Message message = Message.obtain();
        message.what = 10;
        message.obj = request;
        message.arg1 = i;
        message.arg2 = i2;
        manager.handler.sendMessage(message);
    }

    @Override
    public final void onSelectionCleared() {
        AudioManager audioManager;
        // With no context the click sound is skipped, but the selection state is still refreshed.
        if (this.mContext == null) {
            audioManager = null;
        } else {
            audioManager = (AudioManager) this.mContext.getSystemService("audio");
        }
        if (audioManager != null) {
            // Sound effect 0 is AudioManager.FX_KEY_CLICK, the standard key click.
            audioManager.playSoundEffect(0);
        }
        updateSelectionState();
    }

    @Override
    public final void onItemSelected(BookmarkItemView bookmarkItemView) {
        if (bookmarkItemView == null) {
            return;
        }
        // Type 0 edits the bookmark under the current parent and type 1 opens the folder by its
        // id; any other type is ignored.
        if (bookmarkItemView.type == 0) {
            StatsModel.addCustomStats("bmk_edi_02");
            BookmarkWindow.editBookmark(bookmarkItemView, this.mParentDirId);
        } else if (bookmarkItemView.type == 1) {
            BookmarkWindow.openFolder(bookmarkItemView.bookmarkId);
        }
    }

    @Override
    public final void onItemAction(BookmarkItemView bookmarkItemView) {
        this.mWindow.onItemAction(bookmarkItemView);
    }

    final void updateSelectionState() {
        if (this.mListView != null) {
            // Counts come from the list's child views, not from the data set.
            int selectedCount = this.mListView.getSelectedCount();
            int itemCount = this.mListView.listView.getChildCount();
            if (this.mParentDirId == 0) {
                // Pinned root folders cannot be selected, so they are left out of the total; with
                // 10 children, 2 pinned and 8 selected, select-all turns on.
                itemCount -= this.mFixedFolderCount;
            }
            updateDeleteCount(selectedCount);
            // The non-zero check keeps an empty list from showing as all selected.
            if (selectedCount == itemCount && itemCount != 0) {
                setAllSelected(true);
            } else {
                setAllSelected(false);
            }
        }
    }

    /**
     * Only BookmarkManagerItemView rows change state; other views are skipped. Counts are then
     * recomputed from the list.
     */
    @Override
    public final void onSelectAllChanged(boolean z) {
        if (this.mListView != null) {
            int i;
            BookmarkManagerView bookmarkManagerView;
            if (z) {
                bookmarkManagerView = this.mListView;
                if (bookmarkManagerView.listView != null) {
                    i = bookmarkManagerView.listView.getChildCount();
                    for (int i2 = 0; i2 < i; i2++) {
                        BaseView childAt = bookmarkManagerView.listView.getChildAt(i2);
                        if (childAt instanceof BookmarkManagerItemView) {
                            ((BookmarkManagerItemView) childAt).setSelectedState(true);
                        }
                    }
                    // One redraw after all rows are updated, rather than one per row.
                    bookmarkManagerView.listView.callInvalidate();
                }
            } else {
                bookmarkManagerView = this.mListView;
                if (bookmarkManagerView.listView != null) {
                    i = bookmarkManagerView.listView.getChildCount();
                    for (int i3 = 0; i3 < i; i3++) {
                        BaseView childAt2 = bookmarkManagerView.listView.getChildAt(i3);
                        if (childAt2 instanceof BookmarkManagerItemView) {
                            ((BookmarkManagerItemView) childAt2).setSelectedState(false);
                        }
                    }
                    bookmarkManagerView.listView.callInvalidate();
                }
            }
            // Recomputes the delete count and the select-all item from what the rows now report.
            updateSelectionState();
        }
    }

    @Override
    public final void onExport() {
        // Export only shows the note dialog and reports a stat.
        this.mDialogManager.showNoteDialog();
        StatsReporter.reportStats("moonsdl_03");
    }

    @Override
    public final void onDelete() {
        if (this.mListView != null) {
            int selectedCount = this.mListView.getSelectedCount();
            BookmarkManagerView bookmarkManagerView = this.mListView;
            int itemCount = bookmarkManagerView.listView.getChildCount();
            int folderCount = 0;
            // Counts the selected rows of type 1 with property 1 and passes that count to the
            // dialog.
            for (int i2 = 0; i2 < itemCount; i2++) {
                BaseView childAt = bookmarkManagerView.listView.getChildAt(i2);
                if (childAt instanceof BookmarkManagerItemView) {
                    BookmarkManagerItemView itemView = (BookmarkManagerItemView) childAt;
                    if (itemView.isSelected() && itemView.type == 1 && itemView.property == 1) {
                        folderCount++;
                    }
                }
            }
            Vector selectedIds = this.mListView.getSelectedIds();
            ArrayList arrayList = new ArrayList();
            // Integer ids are widened to Long for BatchConfirmListener.
            for (Integer id : (Vector<Integer>) selectedIds) {
                arrayList.add(Long.valueOf((long) id.intValue()));
            }
            BookmarkDialogManager bookmarkDialogManager = this.mDialogManager;
            DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog(bookmarkDialogManager.context, selectedCount, folderCount);
            // The theme is made ready before each ThemeResources lookup.
            ThemeManager.getInstance().ensureLoaded();
            // The message joins themed string 339, the dialog's type and string 340; the detail is
            // "*", the dialog's childCount and string 341.
            StringBuilder append = new StringBuilder(ThemeResources.getString(339)).append(deleteConfirmDialog.type);
            ThemeManager.getInstance().ensureLoaded();
            String stringBuilder = append.append(ThemeResources.getString(340)).toString();
            int i = deleteConfirmDialog.childCount;
            ThemeManager.getInstance().ensureLoaded();
            deleteConfirmDialog.setContent(stringBuilder, "*" + i + ThemeResources.getString(341));
            // This method deletes nothing; the id list goes to the listener set on the dialog.
            deleteConfirmDialog.setListener(new BatchConfirmListener(bookmarkDialogManager, arrayList));
            deleteConfirmDialog.show();
        }
    }

    @Override
    public final void onEdit() {
        String str;
        ThemeManager.getInstance().ensureLoaded();
        String string = ThemeResources.getString(350);
        String string2 = ThemeResources.getString(368);
        String string3 = ThemeResources.getString(367);
        if (this.mListView != null) {
            str = this.mListView.itemManager.currentPath;
        } else {
            // Falls back to themed string 367 as the path when there is no list view.
            str = string3;
        }
        BookmarkDialogManager bookmarkDialogManager = this.mDialogManager;
        long parentDirId = this.mParentDirId;
        // Only open a new dialog when none is showing.
        if (bookmarkDialogManager.tipDialog == null || !bookmarkDialogManager.tipDialog.dialog.window.isShowing()) {
            bookmarkDialogManager.tipDialog = new BookmarkEditDialog2(bookmarkDialogManager.context, string, string2, parentDirId, str);
            bookmarkDialogManager.tipDialog.listener = bookmarkDialogManager.listener;
            // The manager registers itself for the dismiss callback.
            bookmarkDialogManager.tipDialog.dismissListener = bookmarkDialogManager;
            bookmarkDialogManager.tipDialog.dialog.show();
        }
    }

    @Override
    public final void onNewItem() {
        Bundle bundle = new Bundle();
        // The parent id travels in the Bundle so that message 1824 creates the item in the current
        // folder.
        bundle.putLong("parentDirId", this.mParentDirId);
        this.mWindow.sendMessage(1824, 0, 0, bundle);
    }

    @Override
    public final void onMove() {
        // Shows the same note dialog as export, but reports no stat.
        this.mDialogManager.showNoteDialog();
    }

    public final ToolbarItems getToolBar() {
        // Item 30049 is select-all (used by setAllSelected), 30050 is delete (used by
        // updateDeleteCount), and 30015 and 30051 are the other two items.
        if (this.mToolbar == null) {
            this.mToolbar = new ToolbarItems();
            ThemeManager.getInstance().ensureLoaded();
            this.mToolbar.addItem(new ToolbarItem(this.mContext, 30015, null, ThemeResources.getString(351)));
            ToolbarItem toolbarItem = new ToolbarItem(this.mContext, 30049, null, ThemeResources.getString(2390));
            toolbarItem.setColorSelector("filemanager_toolbar_check_all_text_selector.xml");
            this.mToolbar.addItem(toolbarItem);
            toolbarItem = new ToolbarItem(this.mContext, 30050, null, ThemeResources.getString(2391));
            this.mToolbar.addItem(toolbarItem);
            // Delete starts disabled until updateDeleteCount sees a non-zero count.
            toolbarItem.setEnabled(false);
            this.mToolbar.addItem(new ToolbarItem(this.mContext, 30051, null, ThemeResources.getString(357)));
        }
        return this.mToolbar;
    }

    public final void setAllSelected(boolean z) {
        // findItemById relies on getToolBar having added item 30049.
        ToolbarItem findItemById = getToolBar().findItemById(30049);
        ThemeManager.getInstance().ensureLoaded();
        findItemById.setSelected(z);
        this.mAllSelected = z;
    }

    public final void updateDeleteCount(int i) {
        ToolbarItem findItemById = getToolBar().findItemById(30050);
        ThemeManager.getInstance().ensureLoaded();
        // A count of 0 restores the bare label and disables the item; a count of 3 shows the label
        // with "(3)" and enables it.
        if (i == 0) {
            findItemById.setText(ThemeResources.getString(2391));
            findItemById.setEnabled(false);
            return;
        }
        findItemById.setText(ThemeResources.getString(2391) + "(" + i + ")");
        findItemById.setEnabled(true);
    }

    public final void removeSelection() {
        if (this.mListView != null) {
            BookmarkManagerView bookmarkManagerView = this.mListView;
            if (bookmarkManagerView.handler == null) {
                // The view's handler is created on first use, named after its class plus "143".
                bookmarkManagerView.handler = new NamedHandler(bookmarkManagerView.getClass().getName() + "143");
            }
            // The list reset runs later on that handler, while the toolbar is reset right away.
            bookmarkManagerView.handler.post(new BookmarkStartRunnable(bookmarkManagerView));
            setAllSelected(false);
            updateDeleteCount(0);
        }
    }

    @Override
    public final void onEditStateChanged() {
        this.mWindow.mode = 0;
        // Setting mode 0 and sync event (2, -1) leaves edit mode before the list reference is
        // dropped.
        this.mWindow.handleSyncEvent(2, -1);
        Message obtain = Message.obtain();
        obtain.what = 1118;
        if (this.mListView != null) {
            BookmarkManagerView bookmarkManagerView = this.mListView;
            // The list's scroll offset goes in arg1 of message 1118, or 0 when there is no list.
            obtain.arg1 = bookmarkManagerView.listView != null ? bookmarkManagerView.listView.scrollY : 0;
        } else {
            obtain.arg1 = 0;
        }
        this.mWindow.sendMessage(obtain);
        // Cleared only after the scroll offset is read; the list-dependent methods then do nothing
        // until the field is set again.
        this.mListView = null;
    }
}
