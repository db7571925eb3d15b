/*
 * Coordinates the bookmark editor window. Message 1087 opens it with the title, url, dirId and
 * luid from a Bundle. Message 1088 applies a directory chosen through the 1248 picker request that
 * onReload sends. onSelectionChanged reads the name and url fields, sends one message for each
 * chosen target (1363 for homepage, 1047 for launcher, 1044 for bookmark) and then closes. The
 * static helper onDirectoryNodeLoaded updates dirId and the directory label as lookups complete.
 * Exiting drops the editor and clears the per-session flags.
 */
package com.uc.browser.bookmark;

import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.resources.ResTools;

import java.util.Set;

public final class BookmarkEditWindow extends EmptyWindowListener implements BookmarkDataListener {

    /**
     * Read in onSelectionChanged to decide whether the bmk_mdf_03 stat fires. Cleared on exit.
     */
    boolean hasInitialized;
    AddBookmarkWindow editor;

    /**
     * Directory when the window opened. -1 takes the queueClear path in handleMessage. It is
     * compared with dirId to see whether the directory changed.
     */
    private long initialDirId;
    long dirId;
    private long luid;
    /**
     * Title when the editor was filled. A different name at selection time logs the bmk_mdf_01
     * stat.
     */
    private String originalTitle;
    /**
     * Set only when the window opens with a known directory. The first switch to state 1 consumes
     * it.
     */
    private boolean pendingFocus;

    // remembers the loaded directory and shows its title in the editor
    static void onDirectoryNodeLoaded(BookmarkEditWindow window, BookmarkNode node) {
        // A null node changes nothing. Otherwise dirId is updated even when the editor or its
        // views are gone, and the label is a resource prefix followed by the node title.
        if (node != null) {
            window.dirId = node.id;
            if (window.editor != null) {
                AddBookmarkWindow addBookmarkWindow = window.editor;
                String title = node.title;
                if (addBookmarkWindow.tagView != null) {
                    BookmarkSelectView selector = addBookmarkWindow.tagView;
                    if (selector.positionView != null) {
                        selector.getPositionView().getTitleView().setText(ResTools.getString(2363) + title);
                    }
                }
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1087) {
            if (msg.obj instanceof Bundle) {
                // Payloads that are not Bundles are ignored. An editor that still exists is
                // reused.
                if (editor == null) {
                    editor = new AddBookmarkWindow(mContext, this);
                }
                Bundle bundle = (Bundle) msg.obj;
                String title = bundle.getString("title");
                String url = bundle.getString("url");
                initialDirId = bundle.getLong("dirId", -1L);
                dirId = initialDirId;
                luid = bundle.getLong("luid", -1L);
                // With dirId -1 the title is string 2366 and queueClear runs, with
                // NodeSelectHandler holding the title and url. Otherwise the title is string 328,
                // focus is marked pending and the editor is filled directly.
                if (-1L == initialDirId) {
                    editor.setTitle(ResTools.getString(2366));
                    if (editor != null) {
                        BookmarkManager.getInstance().queueClear(new NodeSelectHandler(this, title, url));
                    }
                } else {
                    editor.setTitle(ResTools.getString(328));
                    pendingFocus = true;
                    fillEditor(title, url, initialDirId);
                }
            }
        } else if (msg.what == 1088) {
            // msg.obj must be a Long. It carries the directory chosen in the picker that onReload
            // requested.
            long id = (Long) msg.obj;
            BookmarkManager.getInstance().queueNodeById(id, new NodeChangeListener(this));
        }
    }

    /**
     * Records the title for change detection and fills whichever fields exist. It then queues the
     * state load and the directory lookup, and pushes the editor without waiting for either
     * callback.
     */
    final void fillEditor(String title, String url, long dirId) {
        originalTitle = title;
        AddBookmarkWindow addBookmarkWindow = editor;
        if (addBookmarkWindow.nameEdit != null) {
            addBookmarkWindow.nameEdit.setText(title);
        }
        if (addBookmarkWindow.urlEdit != null) {
            addBookmarkWindow.urlEdit.setText(url);
        }

        BookmarkManager.getInstance().queueLoad(dirId, new BookmarkStateCallback(this, url));
        BookmarkManager.getInstance().queueNodeById(dirId, new NodeSelectListener(this));
        mWindowMgr.pushWindow(editor, true);
    }

    @Override
    public final void onWindowExitEvent(boolean last) {
        if (editor != null) {
            mDeviceMgr.hideSoftInput(editor);
        }
        // Dropping the editor makes the next 1087 build a new window.
        editor = null;
        originalTitle = null;
        pendingFocus = false;
        hasInitialized = false;

        super.onWindowExitEvent(last);
    }

    @Override
    public final void onReload() {
        if (editor != null) {
            mDeviceMgr.hideSoftInput(editor);
        }

        StatsModel.addCustomStats("bmk_mdf_02");

        // Asks the picker (message 1248) to reply with message 1088, passing the current dirId in
        // MSG_DIRECTORY_ID.
        Bundle bundle = new Bundle();
        bundle.putInt("MSG_CALLBACK", 1088);
        bundle.putLong("MSG_DIRECTORY_ID", dirId);
        MessageDispatcher.sendMessage(1248, 0, 0, bundle);
    }

    @Override
    public final void onSelectionChanged(Set selectedItems) {
        // A null selection or a closed editor makes this a no-op.
        if (selectedItems != null && editor != null) {
            AddBookmarkWindow addBookmarkWindow = editor;
            String title = "";
            if (addBookmarkWindow.nameEdit != null) {
                title = addBookmarkWindow.nameEdit.getText().toString();
            }
            addBookmarkWindow = editor;
            String url = "";
            if (addBookmarkWindow.urlEdit != null) {
                url = addBookmarkWindow.urlEdit.getText().toString();
            }
            // The stats fire for a renamed title, for a homepage node before hasInitialized is
            // set, and for a launcher node.
            if (originalTitle != null && !originalTitle.equals(title)) {
                StatsModel.addCustomStats("bmk_mdf_01");
            }
            if (!hasInitialized && editor.containsNode(BookmarkSource.homepage)) {
                StatsModel.addCustomStats("bmk_mdf_03");
            }
            if (editor.containsNode(BookmarkSource.launcher)) {
                StatsModel.addCustomStats("bmk_mdf_04");
            }
            boolean toFavorite = selectedItems.contains(BookmarkSource.bookmark);
            boolean toStartPage = selectedItems.contains(BookmarkSource.homepage);
            boolean toSpeedDial = selectedItems.contains(BookmarkSource.launcher);

            // Counts the chosen targets. needTips is true when at most one is chosen. For example,
            // bookmark plus homepage gives 2, so tips are off. Bookmark alone gives 1, and nothing
            // at all gives 0; both turn tips on.
            boolean needTips = false;
            int homepageCount = 0;
            if (toFavorite) {
                homepageCount = 0 + 1;
            }
            if (toStartPage) {
                homepageCount += 1;
            }
            if (toSpeedDial) {
                homepageCount += 1;
            }
            if (homepageCount <= 1) {
                needTips = true;
            }
            if (toStartPage) {
                // Homepage and launcher requests go out through sendDelayed with zero delay. The
                // bookmark request below uses sendMessage.
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);
                // An id of -1 is always sent for the homepage entry.
                bundle.putInt("id", -1);
                bundle.putBoolean("needTips", needTips);
                Message obtain = Message.obtain();
                obtain.obj = bundle;
                obtain.what = 1363;
                MessageDispatcher.sendDelayed(obtain, 0L);
            }

            if (toSpeedDial) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);
                bundle.putBoolean("disableConfirmDialog", true);
                bundle.putBoolean("needTips", needTips);
                Message obtain = Message.obtain();
                obtain.obj = bundle;
                obtain.what = 1047;
                MessageDispatcher.sendDelayed(obtain, 0L);
            }

            if (toFavorite) {
                Bundle bundle = new Bundle();
                bundle.putLong("luid", luid);
                bundle.putLong("dirId", dirId);
                bundle.putString("title", title);
                bundle.putString("url", url);
                // dirChange is included only when the window opened with an existing directory.
                if (-1L != initialDirId) {
                    bundle.putBoolean("dirChange", dirId != initialDirId);
                }
                bundle.putBoolean("needTips", needTips);
                MessageDispatcher.sendMessage(1044, 0, 0, bundle);
            }

            if (dirId != initialDirId) {
                BookmarkManager.getInstance().queueDeleteById(dirId);
            }

            // Closes only if at least one target is chosen. An empty selection leaves the window
            // open, though the stats above may already be recorded.
            if (toFavorite || toStartPage || toSpeedDial) {
                onWindowExitEvent(true);
            }
        }
    }

    @Override
    public final void onWindowStateChange(byte newState) {
        super.onWindowStateChange(newState);

        // In state 1 with focus pending, this focuses the name field, puts the cursor after its
        // text and calls the window's callback. The flag is then cleared even if focus was
        // refused, so this runs once per open.
        if (1 == newState && pendingFocus) {
            AddBookmarkWindow addBookmarkWindow = editor;
            if (addBookmarkWindow.nameEdit != null && addBookmarkWindow.nameEdit.requestFocus()) {
                addBookmarkWindow.nameEdit.setSelection(addBookmarkWindow.nameEdit.getText().toString().length());
                if (addBookmarkWindow.callback != null) {
                    addBookmarkWindow.callback.onClose();
                }
            }
            pendingFocus = false;
        }
    }

    @Override
    public final void onClose() {
        // Shows the soft keyboard.
        mDeviceMgr.showSoftInput();
    }
}
