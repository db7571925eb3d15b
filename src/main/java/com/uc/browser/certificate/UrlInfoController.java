/*
 * Opens a URL property window from a message's SparseArray payload and handles the window's
 * callbacks. A chosen text is copied to the system clipboard, added to the clipboard model and
 * confirmed with a toast. Closing pops the window and clears the field.
 */
package com.uc.browser.certificate;

import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.MelvaLor.model.ClipboardModel;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.PopupPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemUtil;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.toast.ToastManager;

public final class UrlInfoController extends EmptyWindowListener implements ClipboardWindowHost {
    private UrlWindow urlWindow;

    @Override
    public final void handleMessage(Message msg) {
        // Any exception while building or showing the window is caught and reported through
        // ErrorReporter, and super.handleMessage is then skipped. A payload that is not a
        // SparseArray fails the cast and takes the same path.
        try {
            this.urlWindow = new UrlWindow(this.mContext, this, (SparseArray) msg.obj);
            mWindowMgr.showWindow(this.urlWindow, true);
            super.handleMessage(msg);
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    @Override
    public final boolean onKey(int i, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final void onPanelShowing(PopupPanel popupPanel, boolean z) {
    }

    @Override
    public final void onPanelShown(PopupPanel popupPanel) {
    }

    @Override
    public final void onPanelHiding(PopupPanel popupPanel, boolean z) {
    }

    @Override
    public final void onPanelHidden(PopupPanel popupPanel) {
    }

    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
    }

    @Override
    public final void onTextChosen(CharSequence charSequence, int i) {
        // A null text does nothing; the index argument is not used.
        if (charSequence != null) {
            String toString = charSequence.toString();
            SystemUtil.copyToClipboard(toString);
            ClipboardModel clipboardModel = ClipboardModel.getInstance();
            clipboardModel.addClipboardData(toString);
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().ensureInitialized();
            toastManager.show((byte) 0, ThemeResources.getString(938), 0);
        }
    }

    @Override
    public final void onCloseWindow() {
        mWindowMgr.popWindow(true);
        this.urlWindow = null;
    }
}
