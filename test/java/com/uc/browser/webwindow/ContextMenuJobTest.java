package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Message;

import com.MelvaLor.webkit.HitTestResult;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.UrlLoadParams;
import com.uc.widget.contextmenu.ContextMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}
