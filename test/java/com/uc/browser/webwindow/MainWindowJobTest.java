package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.download.DownloadWindow;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.PopupPanel;
import com.uc.framework.UrlLoadParams;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.toolbar.ToolbarItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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

    /** A finger on the view's middle, lifted after the time given, through its window's views. */
    private static void touch(View view, long heldMillis) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        if (heldMillis > 100) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(heldMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + heldMillis, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle(2);
    }

    private static void tap(View view) {
        touch(view, 50);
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

    @Test
    public void theToolbarShowsItsButtonsAndHomeAndWindowsDoTheirJob() {
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/page.html";
        MessageDispatcher.send(Message.obtain(null, 1153, request));
        AppStart.idle(2);
        assertTrue(window.getToolbar().isShown());
        for (int id : new int[] {30035, 30036, 30029, 30039, 30040}) {
            View button = button(id);
            assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        }
        // The page has no history here, so back and forward are off.
        assertFalse(button(30035).isEnabled() || button(30036).isEnabled());

        tap(button(30040));
        assertTrue(window.isHomePageShowing());

        // The list style: the card style's thumbnails are drawn past their bitmaps' edges, which
        // Robolectric's legacy canvas can't take.
        com.uc.util.system.SystemUtil.setCardStyleMultiWindow(false);
        tap(button(30039));
        assertTrue(ModelListener.mMultiWindowMgr.isShowing());
        key(ModelListener.mPanelManager.getPanel(2).getRootView(), KeyEvent.KEYCODE_BACK);
        assertFalse(ModelListener.mMultiWindowMgr.isShowing());
    }

    @Test
    public void theMenuOpensFromItsButtonAndKeyRunsAnItemAndBackClosesIt() {
        tap(button(30029));
        assertTrue(mainMenu().isShown());
        assertNotNull(AppStart.find(mainMenu(), AppStart.withText("Bookmarks")));
        // Back goes to the menu's own window, which has the focus while it shows.
        key(mainMenu().getRootView(), KeyEvent.KEYCODE_BACK);
        assertFalse(mainMenu().isShown());
        assertTrue(window.isShown());

        key(null, KeyEvent.KEYCODE_MENU);
        assertTrue(mainMenu().isShown());
        tap(AppStart.find(mainMenu(), view -> view instanceof MenuItem && ((MenuItem) view).id == 10007));
        assertFalse(mainMenu().isShown());
        assertTrue(AppStart.top() instanceof DownloadWindow);
    }

    @Test
    public void aLongPressOnTheMenuButtonOffersTheToolbox() {
        touch(button(30029), ViewConfiguration.getLongPressTimeout() + 200);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        tap(AppStart.find(offer.getWindow().getDecorView(), AppStart.withText("Toolbox")));
        assertFalse(offer.isShowing());
        assertTrue(ModelListener.mPanelManager.getPanel(15).isShown());
    }
}
