package com.uc.browser.addon.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.view.WindowManager;

import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.CommonShortWordsModel;
import com.uc.addon.engine.BuiltinAddon;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.AddonManager;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.widget.contextmenu.ContextMenuController;
import com.uc.widget.contextmenu.ContextMenuDialog;
import com.uc.widget.panel.clipboard.ClipboardManagerPanel;
import com.uc.widget.panel.clipboard.ClipboardPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Built-in add-ons and the clipboard: the engine loads the built-in add-on 'clpb' and
 * a tap runs its service, which sends 1105; the key 9 controller shows the clipboard panel, and Back
 * closes it. A
 * requester's 1103 (an input's context menu asks through ContextMenuController) gets the chosen
 * entry back under its own reply id, and the panel closes. The panel's manage icon opens the manager
 * window, where an entry's long-press menu keeps it as a short word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class ClipboardExtensionTest {

    @Test
    public void clipboardAddonAndRequestersOpenTheClipboardPanel() {
        AppStart.startBehindLicence();
        AddonManager.getInstance();
        BuiltinAddon clipboard = new BuiltinAddon("clpb");
        clipboard.load(null);
        clipboard.getService("clpb", null).request(null, null, null);
        AppStart.idle(1);

        ClipboardPanel panel = shownPanel();
        assertNotNull(panel);
        assertTrue(panel.isShowing());

        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(panel.isShowing());

        // Robolectric forgets the windows between tests, so the requester's turn stays in this one.
        ClipboardModel.getInstance().addClipboardData("copied words");
        String[] chosen = new String[1];
        new ContextMenuController(ModelListener.mContext).requestText(text -> chosen[0] = text);
        AppStart.idle(1);
        panel = shownPanel();
        panel.onClipboardItemClick(0);
        AppStart.idle(1);
        assertEquals("copied words", chosen[0]);
        assertFalse(panel.isShowing());

        // The manage icon (the tab bar's first image) opens the manager; a long press keeps the entry as a short word.
        MessageDispatcher.sendMessage(1105, 0, 0, null);
        AppStart.idle(1);
        AppStart.find(shownPanel().bottomPanel, ImageView.class::isInstance).performClick();
        AppStart.idle(1);
        ClipboardManagerPanel manager = (ClipboardManagerPanel) AppStart.top();
        manager.onClipboardItemLongClick(0);
        ((ContextMenuDialog) ShadowDialog.getLatestDialog()).onItemClick(null, null, 1, 1);
        assertEquals(1, manager.clipboardList.shortWordsAdapter.getCount());
        assertEquals("copied words", CommonShortWordsModel.getInstance().getCommonShortWordsData(0));
    }

    private static ClipboardPanel shownPanel() {
        ClipboardPanel panel = null;
        ShadowWindowManagerImpl screen = Shadow.extract(ModelListener.mContext.getSystemService(WindowManager.class));
        for (View view : screen.getViews()) {
            if (view instanceof ClipboardPanel) {
                panel = (ClipboardPanel) view;
            }
        }
        return panel;
    }
}
