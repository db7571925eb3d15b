package com.uc.browser.extension;

import android.os.Message;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.CommonShortWordsModel;
import com.MelvaLor.model.SettingFlags;
import com.uc.framework.EmptyWindowListener;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.panel.clipboard.ClipboardPanel;
import com.uc.widget.panel.clipboard.ClipboardPanelCallback;

/**
 * The controller WindowFactory creates under key 9, registered for 1103 and 1105: both show the
 * clipboard panel (clipboard history and short words). 1103 comes from an input's context menu,
 * the navigation search and the input enhancer with the id of their reply in arg1: the chosen text
 * goes back under that id. 1105 comes from the built-in clipboard add-on and asks for no reply.
 */
public final class AddonWindow extends EmptyWindowListener implements ClipboardPanelCallback {
    private ClipboardPanel panel;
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

    /** The panel's manage icon; the manager window has no host here, so the panel only closes. */
    @Override
    public void onDismiss() {
        panel.dismiss();
    }

    @Override
    public void onDetached() {
    }
}
