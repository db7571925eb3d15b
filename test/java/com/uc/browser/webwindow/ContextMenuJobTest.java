package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.UrlLoadParams;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.StoragePathHelper;
import com.uc.widget.contextmenu.ContextMenuItem;
import com.uc.widget.dialog.AbstractDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The page's context menu: a long press on the page shows the menu for what the web core's
 * hit test found there; "open in new window" (20002) opens its link in a new window in front.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class ContextMenuJobTest {

    /** The engine's stand-in finds the page itself under the finger, as a link to its own address. */
    @Test
    public void aLongPressOnThePageOpensItInANewWindow() {
        AppStart.startBehindLicence();
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/links.html";
        MessageDispatcher.send(Message.obtain(null, 1153, request));
        AppStart.idle(1);
        WebWindow page = WebWindowHost.getCurrentWebWindow();
        int windows = ModelListener.mWindowMgr.getWindowCount();

        AppStart.touch(page.webView.getView(), ViewConfiguration.getLongPressTimeout() + 200);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        View item = AppStart.find(menu.getWindow().getDecorView(), AppStart.withText(ThemeResources.getString(618)));
        assertTrue(item.getHeight() > 0);
        AppStart.tap(item);
        assertFalse(menu.isShowing());

        WebWindow opened = WebWindowHost.getCurrentWebWindow();
        assertNotSame(page, opened);
        assertEquals(windows + 1, ModelListener.mWindowMgr.getWindowCount());
        assertEquals(request.url, opened.getCurrentUrl());
    }

    /**
     * "Save picture" (20006) asks for the file's name under its title (638), the name field, the
     * folder and the buttons each in a row of their own; an empty name keeps the dialog open, a
     * typed one saves into the folder shown.
     */
    @Test
    public void savePictureAsksForTheNameInTheDownloadFolder() {
        AppStart.startBehindLicence();
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/pictures.html";
        MessageDispatcher.send(Message.obtain(null, 1153, request));
        AppStart.idle(1);
        WebWindow page = WebWindowHost.getCurrentWebWindow();
        ContextMenuItem item = new ContextMenuItem();
        item.setItemId(20006);
        ((WebWindowHost) page.windowCallback).onContextMenuItemClick(item, page.webView.getHitTestInfo());
        AppStart.idle(1);

        Dialog save = ShadowDialog.getLatestDialog();
        View root = save.getWindow().getDecorView();
        assertTrue(AppStart.find(root, AppStart.withText(ThemeResources.getString(638))).isShown());
        EditText name = (EditText) AppStart.find(root, EditText.class::isInstance);
        View folder = AppStart.find(root, AppStart.withText(StoragePathHelper.getDownloadPath()));
        View ok = save.findViewById(AbstractDialog.closeButtonId);
        for (View each : new View[] {name, folder, ok}) {
            assertTrue(each.getWidth() > 0);
        }
        name.setText("");
        ok.performClick();
        assertTrue(save.isShowing());
        name.setText("cat.png");
        ok.performClick();
        AppStart.idle(1);
        assertFalse(save.isShowing());
        assertEquals(StoragePathHelper.getDownloadPath(), SettingModel.getValueByKey("SavePath"));
    }
}
