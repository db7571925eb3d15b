package com.uc.widget.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.browser.webwindow.multiwindow.MenuButtonView;
import com.uc.framework.WindowStackManager;
import com.uc.util.hosts.ThemeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The window list's Close all (its round button's menu). A class of its own: the menu
 * keeps one dialog, which shows again under Robolectric only in the test that started the
 * program (a later test's window manager is another than the activity's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeHost.ShadowNativeLibExtractor.class, WindowListJobTest.ClippingCanvas.class})
public class CloseAllJobTest {

    /** Close all with three windows leaves one window, on the home page, its card in the middle under its title. */
    @Test
    public void closeAllLeavesOneHomeWindowWithItsCardCentredAndTitled() {
        WindowStackManager windows = AppStart.backToMainWindow();
        for (String address : new String[] {"example.com/a", "example.org/b"}) {
            WindowListJobTest.openList();
            WindowListJobTest.bar("New window");
            WindowListJobTest.type(address);
        }
        assertEquals(3, windows.getWindowCount());
        WindowListJobTest.openList();
        MenuButtonView round = (MenuButtonView) AppStart.find(AppStart.top().getRootView(), MenuButtonView.class::isInstance);
        AppStart.tap(((ViewGroup) round).getChildAt(0));
        Dialog menu = ShadowDialog.getLatestDialog();
        AppStart.tap(AppStart.find(menu.getWindow().getDecorView(), AppStart.withText(ThemeResources.getString(2620))));
        assertFalse(menu.isShowing());

        assertEquals(1, windows.getWindowCount());
        assertTrue(WebWindowHost.getCurrentWebWindow().isHomePageShowing());
        assertEquals(WindowListJobTest.cards().getWidth() / 2f, WindowListJobTest.card(0).centerX(), 1f);
        assertEquals(true, WindowListJobTest.sprite(0, "selected"));
        assertEquals(WebWindowHost.getCurrentWebWindow().getDisplayTitle(), WindowListJobTest.sprite(0, "title"));
    }
}
