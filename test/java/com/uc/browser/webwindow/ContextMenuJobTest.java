package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.webkit.HitTestResult;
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
 * Job 40, the page's context menu: on a link the web core reports for a long press, "open in new
 * window" (20002) opens the link in a new window in front.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class ContextMenuJobTest {

    @Test
    public void openInNewWindowLoadsTheLinkInANewWindow() {
        AppStart.startBehindLicence();
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/links.html";
        MessageDispatcher.send(Message.obtain(null, 1153, request));
        AppStart.idle(1);
        WebWindow page = WebWindowHost.getCurrentWebWindow();
        int windows = ModelListener.mWindowMgr.getWindowCount();

        HitTestInfo hit = page.webView.getHitTestInfo();
        ((HitTestResult) ((ProxyHitTestResult) hit).hitTestResult).setLinkUrl("http://127.0.0.1:9/linked.html");
        ContextMenuItem item = new ContextMenuItem();
        item.setItemId(20002);
        ((WebWindowHost) page.windowCallback).onContextMenuItemClick(item, hit);
        AppStart.idle(1);

        WebWindow opened = WebWindowHost.getCurrentWebWindow();
        assertNotSame(page, opened);
        assertEquals(windows + 1, ModelListener.mWindowMgr.getWindowCount());
        assertEquals("http://127.0.0.1:9/linked.html", opened.getCurrentUrl());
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
