/*
 * Opens a window of file details when message 1475 arrives with a SparseArray payload, and handles
 * what the user does in it. Choosing a value copies it to the system clipboard, records it in the
 * clipboard model and shows a toast. Selecting text closes the window and posts message 1428
 * carrying the selected text as a file path. Closing pops the window and clears the field.
 */
package com.uc.browser.certificate;

import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.MelvaLor.model.ClipboardModel;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.PopupPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.toast.ToastManager;

public final class FileChooseController extends EmptyWindowListener implements FileChooseWindowHost {
    private FileChooseWindow fileWindow;

    @Override
    public final void handleMessage(Message msg) {
        // Other message ids, or a null payload, are ignored, and the message is not passed on to
        // the superclass.
        if (msg.what == 1475 && msg.obj != null) {
            this.fileWindow = new FileChooseWindow(this.mContext, this, (SparseArray) msg.obj);
            mWindowMgr.showWindow(this.fileWindow, true);
        }
    }

    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
    }

    @Override
    public final void onPanelShowing(PopupPanel popupPanel, boolean z) {
    }

    @Override
    public final void onPanelHiding(PopupPanel popupPanel, boolean z) {
    }

    @Override
    public final void onPanelShown(PopupPanel popupPanel) {
    }

    @Override
    public final void onPanelHidden(PopupPanel popupPanel) {
    }

    @Override
    public final boolean onKey(int i, KeyEvent keyEvent) {
        return false;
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
    public final void onTextSelected(CharSequence charSequence) {
        // The window is popped first, then the path is posted under the bundle key with arg1 set
        // to 2 and no delay; a null text throws on toString.
        mWindowMgr.popWindow(false);
        Message message = new Message();
        message.what = 1428;
        message.arg1 = 2;
        Bundle bundle = new Bundle();
        bundle.putString("bundle_filechoose_file_path", charSequence.toString());
        message.obj = bundle;
        MessageDispatcher.sendDelayed(message, 0L);
    }

    @Override
    public final void onCloseWindow() {
        mWindowMgr.popWindow(true);
        this.fileWindow = null;
    }
}
