package com.uc.browser.extension;

import android.os.Message;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.CommonShortWordsModel;
import com.MelvaLor.model.SettingFlags;
import com.uc.framework.EmptyWindowListener;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.contextmenu.ContextMenuItem;
import com.uc.widget.panel.clipboard.ClipboardManagerPanel;
import com.uc.widget.panel.clipboard.ClipboardPanel;
import com.uc.widget.panel.clipboard.ClipboardPanelCallback;
import com.uc.widget.panel.clipboard.ClipboardPanelContent;
import com.uc.widget.panel.clipboard.PanelCallback;
import com.uc.widget.toast.ToastManager;

/**
 * The controller WindowFactory creates under key 9, registered for 1103 and 1105: both show the
 * clipboard panel (clipboard history and short words). 1103 comes from an input's context menu,
 * the navigation search and the input enhancer with the id of their reply in arg1: the chosen text
 * goes back under that id. 1105 comes from the built-in clipboard add-on and asks for no reply.
 * The panel's manage icon opens the manager window (ClipboardManagerPanel), whose edits land here.
 */
public final class AddonWindow extends EmptyWindowListener implements ClipboardPanelCallback, PanelCallback {
    private ClipboardPanel panel;
    private ClipboardManagerPanel manager;
    private int replyId;

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1103 || msg.what == 1105) {
            replyId = msg.what == 1103 ? msg.arg1 : 0;
            showPanel();
        }
    }

    private void showPanel() {
        if (panel == null) {
            panel = new ClipboardPanel(mContext, this, (int) ThemeResources.getDimension(R.dimen.toolbar_height));
            panel.bottomPanel.addTab(panel.clipboardList.clipboardContainer, ThemeResources.getString(11));
            panel.bottomPanel.addTab(panel.clipboardList.shortWordsContainer, ThemeResources.getString(24));
        }
        panel.clipboardList.setData(ClipboardModel.getInstance().getAllClipboardData(),
                CommonShortWordsModel.getInstance().getAllShortWordsData());
        // The tab the panel was left on (saved by ClipboardPanel.dismiss).
        panel.bottomPanel.setCurrentTab((int) SettingFlags.getLongValue(SettingFlags.FLAG_CLIPBOARD_TAB_INDEX), false);
        panel.show();
    }

    @Override
    public void onItemSelected(String text) {
        panel.dismiss();
        if (replyId != 0) {
            sendMessage(replyId, 0, 0, text);
        }
    }

    /** The panel's close icon. */
    @Override
    public void onShow() {
        panel.dismiss();
    }

    /** The panel's manage icon: the panel closes and the manager window opens on the clipboard tab. */
    @Override
    public void onDismiss() {
        panel.dismiss();
        if (manager == null) {
            manager = new ClipboardManagerPanel(mContext, this);
        }
        manager.clipboardList.setData(ClipboardModel.getInstance().getAllClipboardData(),
                CommonShortWordsModel.getInstance().getAllShortWordsData());
        mWindowMgr.pushWindow(manager, true);
    }

    /** A new short word (the add dialog, or an edited clipboard entry with the footer ticked). */
    @Override
    public void addItem(String text) {
        CommonShortWordsModel.getInstance().addCommonShortWordsData(text);
    }

    /** An edited clipboard entry. */
    @Override
    public void replaceItem(int index, String text) {
        ClipboardModel.getInstance().replaceClipboard(index, text);
    }

    @Override
    public void onClearRequested() {
        ClipboardModel.getInstance().clearClipboard();
    }

    /** An edited short word. */
    @Override
    public void updateItem(int index, String text) {
        CommonShortWordsModel.getInstance().replaceCommonShortWords(index, text);
    }

    /** The short-words tab's clear, confirmed. */
    @Override
    public void onAddRequested() {
        CommonShortWordsModel.getInstance().clearCommonShortWords();
    }

    /** The long-press menus: 40016 deletes a clipboard entry, 40020 keeps it as a short word, 40019 deletes a short word. */
    @Override
    public void onContextMenuItemClick(ContextMenuItem item, Object tag) {
        int index = ((Integer) tag).intValue();
        if (item.getItemId() == 40016) {
            ClipboardModel.getInstance().removeClipboard(index);
        } else if (item.getItemId() == 40019) {
            CommonShortWordsModel.getInstance().removeCommonShortWords(index);
        } else if (item.getItemId() == 40020) {
            if (ClipboardPanelContent.getShortWordsCount() >= 20) {
                ToastManager.getInstance().show((byte) 0,
                        StringUtils2.replaceIntPlaceholders(ThemeResources.getString(1174), new int[] { 20 }), 0);
            } else {
                addItem(ClipboardModel.getInstance().getClipboardData(index));
            }
        }
    }

    @Override
    public void onDetached() {
    }
}
