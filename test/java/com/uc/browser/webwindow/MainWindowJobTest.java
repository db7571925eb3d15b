package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.download.DownloadWindow;
import com.uc.framework.ModelListener;
import com.uc.framework.PopupPanel;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.titlebar.AddressBarView;
import com.uc.widget.toolbar.ToolbarItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The main window's bottom toolbar (back, forward, menu, windows, home) and its main menu, from
 * the start behind the licence, through the views a user taps and the keys a user presses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class MainWindowJobTest {
    private WebWindow window;

    @Before
    public void startBehindTheLicence() {
        AppStart.backToMainWindow();
        ModelListener.mPanelManager.dismissPanels(false);
        AppStart.idle(1);
        window = WebWindowHost.getCurrentWebWindow();
    }

    private View button(int id) {
        return AppStart.find(window.getToolbar(), view -> view instanceof ToolbarItem && ((ToolbarItem) view).itemId == id);
    }

    /** A key pressed and released on the window that has it: the activity's, or a panel's own. */
    private static void key(View window, int code) {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, code);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, code);
        if (window == null) {
            Activity activity = (Activity) BrowserController.getInstance().activity;
            activity.dispatchKeyEvent(down);
            activity.dispatchKeyEvent(up);
        } else {
            window.dispatchKeyEvent(down);
            window.dispatchKeyEvent(up);
        }
        AppStart.idle(2);
    }

    private static PopupPanel mainMenu() {
        return ModelListener.mPanelManager.getPanel(0);
    }

    /** A tap on the title bar's address part, the address typed into the box's field and Go. */
    public static void open(String address) {
        AddressBarView bar = WebWindowHost.getCurrentWebWindow().titleBar.getAddressBar();
        Rect part = ReflectionHelpers.getField(bar, "inputRect");
        AppStart.touch(bar, part.exactCenterX(), part.exactCenterY(), 50);
        EditText field = (EditText) AppStart.find(AppStart.top(), view -> view instanceof EditText);
        field.setText(address);
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        AppStart.idle(3);
    }

    private void assertBackForward(boolean back, boolean forward) {
        assertEquals(back, button(30035).isEnabled());
        assertEquals(forward, button(30036).isEnabled());
    }

    @Test
    public void theToolbarShowsItsButtonsAndEachDoesItsJob() {
        open("example.com/a");
        assertTrue(window.getToolbar().isShown());
        for (int id : new int[] {30035, 30036, 30029, 30039, 30040}) {
            View button = button(id);
            assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        }
        // One page in the history: back and forward are off.
        assertBackForward(false, false);
        open("https://example.org/b");
        assertBackForward(true, false);

        AppStart.tap(button(30035));
        assertEquals("http://example.com/a", window.getCurrentUrl());
        assertBackForward(false, true);
        AppStart.tap(button(30036));
        assertEquals("https://example.org/b", window.getCurrentUrl());
        assertBackForward(true, false);

        AppStart.tap(button(30040));
        assertTrue(window.isHomePageShowing());

        // The list style: the card style's thumbnails are drawn past their bitmaps' edges, which
        // Robolectric's legacy canvas can't take.
        com.uc.util.system.SystemUtil.setCardStyleMultiWindow(false);
        AppStart.tap(button(30039));
        assertTrue(ModelListener.mMultiWindowMgr.isShowing());
        key(ModelListener.mPanelManager.getPanel(2).getRootView(), KeyEvent.KEYCODE_BACK);
        assertFalse(ModelListener.mMultiWindowMgr.isShowing());
    }

    @Test
    public void theMenuOpensFromItsButtonAndKeyRunsAnItemAndBackClosesIt() {
        AppStart.tap(button(30029));
        assertTrue(mainMenu().isShown());
        assertNotNull(AppStart.find(mainMenu(), AppStart.withText("Bookmarks")));
        // Back goes to the menu's own window, which has the focus while it shows.
        key(mainMenu().getRootView(), KeyEvent.KEYCODE_BACK);
        assertFalse(mainMenu().isShown());
        assertTrue(window.isShown());

        key(null, KeyEvent.KEYCODE_MENU);
        assertTrue(mainMenu().isShown());
        AppStart.tap(AppStart.find(mainMenu(), view -> view instanceof MenuItem && ((MenuItem) view).id == 10007));
        assertFalse(mainMenu().isShown());
        assertTrue(AppStart.top() instanceof DownloadWindow);
    }

    /** Menu > Full screen hides both bars; the menu (its key) brings them while it shows, and its exit item back for good. */
    @Test
    public void fullScreenHidesBothBarsUntilTheMenuLeavesIt() {
        AppStart.tap(AppStart.menuItem(10008));
        assertFalse(window.titleBar.isShown() || window.getToolbar().isShown());
        key(null, KeyEvent.KEYCODE_MENU);
        key(mainMenu().getRootView(), KeyEvent.KEYCODE_BACK);
        assertFalse(window.titleBar.isShown() || window.getToolbar().isShown());

        key(null, KeyEvent.KEYCODE_MENU);
        View item = AppStart.find(mainMenu(), view -> view instanceof MenuItem && ((MenuItem) view).id == 10009);
        assertNotNull(AppStart.find(item, AppStart.withText("Exit full screen")));
        AppStart.tap(item);
        assertTrue(window.titleBar.isShown() && window.getToolbar().isShown());
        assertNotNull(AppStart.find(item, AppStart.withText("Full screen")));
    }

    /** Full screen a second time gives the windows the whole screen again, as the first time did. */
    @Test
    public void fullScreenAgainGivesTheWindowsTheStatusBarsHeightBack() {
        AppStart.tap(AppStart.menuItem(10008));
        exitFullScreen();
        assertEquals(DeviceInfo.screenHeight - ViewHelper2.statusBarHeight, DeviceInfo.contentHeight);
        AppStart.tap(AppStart.menuItem(10008));
        assertEquals(DeviceInfo.screenHeight, DeviceInfo.contentHeight);
        assertEquals(DeviceInfo.screenHeight, DeviceInfo.availableHeight);
        exitFullScreen();
    }

    /** The menu by its key, as the bars are hidden, and its exit full screen item. */
    private static void exitFullScreen() {
        key(null, KeyEvent.KEYCODE_MENU);
        AppStart.tap(AppStart.find(mainMenu(), view -> view instanceof MenuItem && ((MenuItem) view).id == 10009));
    }
}
