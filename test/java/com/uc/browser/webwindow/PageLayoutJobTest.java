package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.View;

import com.MelvaLor.Public.Interface.IWebSettings;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MenuPanel;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.UrlLoadParams;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.ZoomControl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Page layout: on a loaded page the main menu (toolbar Menu button, second page) holds one layout item, "Fit to
 * screen" (10013) in zoom mode and "Zoom mode" (10014) in fit-to-screen mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class PageLayoutJobTest {

    @Test
    public void theMenusLayoutItemSwitchesThePageBetweenZoomAndFitToScreen() {
        AppStart.startBehindLicence();
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/layout.html";
        MessageDispatcher.send(Message.obtain(null, 1153, request));
        AppStart.idle(1);
        WebWindow window = WebWindowHost.getCurrentWebWindow();
        IWebSettings page = ((U3WebViewWrapper) window.webView).core.webView.getSettings();
        assertEquals("1", SettingModel.getValueByKey("LayoutStyle"));

        MenuPanel menu = tapMenuItem(10013);
        assertEquals("2", SettingModel.getValueByKey("LayoutStyle"));
        assertEquals(2, page.getIntValue("LayoutStyle"));
        assertEquals(ThemeResources.getString(206), ShadowToast.getTextOfLatestToast());
        assertNotNull(menu.menuInfo.findItemById(10014));

        tapMenuItem(10014);
        assertEquals("1", SettingModel.getValueByKey("LayoutStyle"));
        assertEquals(1, page.getIntValue("LayoutStyle"));
        assertEquals(ThemeResources.getString(208), ShadowToast.getTextOfLatestToast());
        assertNotNull(menu.menuInfo.findItemById(10013));
    }

    /** Zoom buttons: with the zoom widget setting on, a zoom-mode page shows them; zoom-in reaches the page engine. */
    @Test
    public void theZoomWidgetSettingShowsZoomButtonsWhoseZoomInReachesThePage() {
        AppStart.startBehindLicence();
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/zoom.html";
        MessageDispatcher.send(Message.obtain(null, 1153, request));
        AppStart.idle(1);
        WebWindow window = WebWindowHost.getCurrentWebWindow();
        ZoomControl zoom = ((WebWindowToolbarLayer) window.toolbarLayer).getZoomWidget();
        assertEquals(View.INVISIBLE, zoom.getVisibility());

        SettingModel.setBooleanValueByKey("IsShowZoomWidget", true);
        AppStart.idle(1);
        assertEquals(View.VISIBLE, zoom.getVisibility());
        // The engine is not rebuilt: the tap is followed to its zoomIn call.
        U3WebViewOverride core = ((U3WebViewWrapper) window.webView).core;
        IWebViewU3 engine = core.webView;
        List<String> calls = new ArrayList<>();
        core.webView = (IWebViewU3) Proxy.newProxyInstance(IWebViewU3.class.getClassLoader(),
                new Class<?>[] {IWebViewU3.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.invoke(engine, args);
                });
        zoom.zoomInButton.performClick();
        core.webView = engine;
        assertTrue(calls.toString(), calls.contains("zoomIn") && calls.contains("canZoomIn"));
        // The engine's scale change sets the buttons from its zoom limits (none here, unlaid out).
        WebWindowPageClient pageClient = new WebWindowPageClient((WebWindowHost) window.windowCallback);
        pageClient.window = window;
        zoom.zoomInButton.setEnabled(true);
        pageClient.onScaleChanged();
        assertFalse(zoom.zoomInButton.isEnabled() || zoom.zoomOutButton.isEnabled());
    }

    /** The toolbar's Menu button opens the main menu over the page; a tap on the item's view on its (second) page. */
    private static MenuPanel tapMenuItem(int id) {
        AppStart.tap(AppStart.menuItem(id));
        return (MenuPanel) ModelListener.mPanelManager.getPanel(0);
    }
}
