/*
 * Drives a directory editing page through dispatcher messages. Message 1824 opens the page with
 * folder views shown, under the parent from a Bundle. Message 1825 looks up an existing directory
 * and opens the page with folder views hidden. Message 1826 records a parent chosen in a picker
 * and shows its title. Node lookups go through asynchronous BookmarkManager callbacks, which fill
 * the page and push it as a window. Confirming sends message 1039 with the title, dirId and
 * parentDirId. Exiting hides the keyboard and resets all three ids to -1 and the panel to null.
 */
package com.uc.browser.bookmark;

import android.os.Bundle;
import android.os.Message;

import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.resources.ResTools;
import com.uc.util.text.StringUtils2;
import com.uc.widget.toast.ToastManager;

public final class BookmarkEditController extends EmptyWindowListener implements BookmarkDialogListener, AddBookmarkPageListener {
    private AddBookmarkPage panel;
    /**
     * Parent id when the page opened, or -1 if unset. onConfirm compares it with parentDirId.
     */
    long initialParentId;
    // id of the directory being edited
    private long dirId;
    // currently selected parent directory
    long parentDirId;

    public BookmarkEditController() {
        resetState();
    }

    @Override
    public final void handleMessage(Message msg) {
        if (1824 == msg.what) {
            // hasPanel is checked before getPanel, which would create a page. A second 1824 while
            // a page is open, or a payload that is not a Bundle, is ignored.
            if (hasPanel() || msg.obj == null || !(msg.obj instanceof Bundle)) {
                return;
            }

            Bundle bundle = (Bundle) msg.obj;
            // Missing keys fall back to -1. The initial parent and the current parent start from
            // the same id.
            long id = bundle.getLong("parentDirId", -1L);
            initialParentId = id;
            parentDirId = id;
            dirId = bundle.getLong("dirId", -1L);

            AddBookmarkPage panel = getPanel();
            ThemeManager.getInstance().ensureLoaded();
            panel.setTitle(ThemeResources.getString(425));
            getPanel().pageListener = this;
            getPanel().actionListener = this;
            getPanel().setTitle2(ResTools.getString(351));
            getPanel().showFolderViews();
            // The page is not pushed here. OpenDirectoryCallback pushes it once the parent node
            // arrives.
            BookmarkManager.getInstance().queueNodeById(id, new OpenDirectoryCallback(this));
        } else if (1825 == msg.what) {
            if (hasPanel()) {
                return;
            }

            if (msg.obj == null || !(msg.obj instanceof Bundle)) {
                return;
            }

            Bundle bundle = (Bundle) msg.obj;
            long directoryId = bundle.getLong("dirId", -1L);
            // A missing dirId (-1) leaves the state unchanged and opens nothing.
            if (-1L != directoryId) {
                dirId = directoryId;
                // look up bookmark node and execute the callback
                BookmarkManager.getInstance().queueNodeById(dirId, new MoveToDirectoryCallback(this));
            }
        } else if (1826 == msg.what) {
            // Message 1826 is the reply that onSelectDirectory asks for. There is no panel check,
            // and TitleCallback calls getPanel, which creates a page if none exists.
            if (msg.obj == null || !(msg.obj instanceof Long)) {
                return;
            }

            Long id = (Long) msg.obj;
            parentDirId = id;
            BookmarkManager.getInstance().queueNodeById(id, new TitleCallback(this));
        }
    }

    private boolean hasPanel() {
        return panel != null;
    }

    @Override
    public final void onWindowExitEvent(boolean last) {
        if (panel != null) {
            mDeviceMgr.hideSoftInput(panel);
        }
        super.onWindowExitEvent(last);
        // Reset runs after the superclass handles the exit, so the next 1824 or 1825 message
        // builds a fresh page.
        resetState();
    }

    private void resetState() {
        initialParentId = -1L;
        parentDirId = -1L;
        dirId = -1L;
        panel = null;
    }

    /**
     * Lazily creates the page with this controller. resetState clears the panel, so each open
     * session gets its own page.
     */
    final AddBookmarkPage getPanel() {
        if (panel == null) {
            panel = new AddBookmarkPage(mContext, this);
        }
        return panel;
    }

    @Override
    public final void onConfirm() {
        // Does nothing when no page exists.
        if (panel != null) {
            String title = getPanel().getTitle();
            // An empty title shows a toast and sends nothing, but the page still closes below.
            if (StringUtils2.isEmpty(title)) {
                ToastManager.getInstance().show((byte) 0, ResTools.getString(2367), 0);
            } else if (-1L != parentDirId) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putLong("dirId", dirId);
                bundle.putLong("parentDirId", parentDirId);
                MessageDispatcher.sendMessage(1039, 0, 0, bundle);
            }

            if (parentDirId != initialParentId) {
                BookmarkManager.getInstance().queueDeleteById(parentDirId);
            }

            onWindowExitEvent(true);
        }
    }

    @Override
    public final void onSelectDirectory() {
        // Hides the keyboard at once, then asks the picker (message 1248) to reply with message
        // 1826. The current parent goes in MSG_DIRECTORY_ID.
        mDeviceMgr.hideSoftInputNow();

        Bundle bundle = new Bundle();
        bundle.putInt("MSG_CALLBACK", 1826);
        bundle.putLong("MSG_DIRECTORY_ID", parentDirId);
        MessageDispatcher.sendMessage(1248, 0, 0, bundle);
    }

    @Override
    public final void onCancel() {
        mDeviceMgr.showSoftInput();
    }
}
