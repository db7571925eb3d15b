package com.uc.widget.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.MelvaLor.webkit.WebView;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.browser.webwindow.multiwindow.MenuButtonView;
import com.uc.browser.webwindow.multiwindow.MultiWindowGuideLayout;
import com.uc.browser.webwindow.multiwindow.WindowContextMenu;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.WindowStackManager;
import com.uc.framework.WindowView;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toolbar.ToolbarItem;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

/**
 * The window list (1323, the toolbar's Windows) shows and draws each window, address bar
 * included, as a card; its bar, cards, round button and indicator work through their views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeHost.ShadowNativeLibExtractor.class, WindowListJobTest.ClippingCanvas.class})
public class WindowListJobTest {
    /**
     * Robolectric's legacy canvas ignores the canvas's scale and clip, and its bitmap fails on a
     * rect that lies past the bitmap's right edge; a device's canvas clips. The cards are drawn
     * at half size into half-size bitmaps, so the address bar's right half lies past that edge.
     */
    @Implements(Canvas.class)
    public static class ClippingCanvas extends ShadowLegacyCanvas {
        @Implementation
        @Override
        protected void drawRect(Rect rect, Paint paint) {
            Rect clipped = new Rect(rect);
            if (clipped.intersect(0, 0, realCanvas.getWidth(), realCanvas.getHeight())) {
                super.drawRect(clipped, paint);
            }
        }
    }

    /**
     * The browser starts once a JVM, and its window outlives each test's sandbox; the canvas it
     * keeps for drawing caches (AttachInfo.mCanvas) belongs to the sandbox of an earlier test,
     * whose legacy canvases are gone, so each test's cards are drawn with a fresh one.
     */
    @Before
    public void startBehindTheLicence() {
        View root = AppStart.startBehindLicence().getRootView();
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mCanvas", null);
    }

    @Test
    public void windowListShowsAndDrawsEachWindowAsACard() {
        MessageDispatcher.sendMessage(1323, 0, 0, null);
        AppStart.idle(2);
        assertTrue(WebWindowHost.mMultiWindowMgr.isShowing());
        bar("Back");
        assertFalse(WebWindowHost.mMultiWindowMgr.isShowing());
    }

    /**
     * In the list style (the card list's List) the home page's window is named as the home page
     * (1810), not "null"; a page's row shows its title and, under it, its address.
     */
    @Test
    public void listStyleNamesTheHomePageWindowAndShowsAPagesAddress() {
        openList();
        bar("New window");
        type("example.com/row");
        openList();
        bar("List");
        View panel = ReflectionHelpers.getField(WebWindowHost.mMultiWindowMgr, "windowView");
        assertNotNull(AppStart.find(panel, AppStart.withText("1. " + ThemeResources.getString(1810))));
        TextView address = (TextView) AppStart.find(panel, AppStart.withText("http://example.com/row"));
        TextView title = (TextView) ((ViewGroup) address.getParent()).getChildAt(0);
        assertTrue(title.getText().toString().endsWith(". http://example.com/row"));
        assertTrue(title.getHeight() > 0 && address.getHeight() > 0);
        WebWindowHost.mMultiWindowMgr.onTopButtonClick(); // back to cards for the other tests
        AppStart.idle(2);
        bar("Back");
    }

    /**
     * The list's New window opens a window; with a page typed in each of two such windows, the
     * list shows their cards side by side, the current one in the middle, each under its window's
     * title and address, and a tap on a card makes its window current.
     */
    @Test
    public void newWindowsFromTheListShowSideBySideAndATapMakesACardsWindowCurrent() {
        WindowStackManager windows = AppStart.backToMainWindow();
        int count = windows.getWindowCount();
        openList();
        bar("New window");
        assertEquals(count + 1, windows.getWindowCount());
        assertFalse(WebWindowHost.mMultiWindowMgr.isShowing());
        assertEquals(String.valueOf(count + 1), windowsButton().getText().toString());
        int first = windows.getCurrentIndex();
        type("example.com/a");
        openList();
        bar("New window");
        int second = windows.getCurrentIndex();
        type("example.org/b");

        openList();
        RectF left = card(first);
        RectF middle = card(second);
        assertEquals(cards().getWidth() / 2f, middle.centerX(), 1f);
        assertTrue(left.right > 0 && left.right < middle.left);
        assertEquals("http://example.com/a", sprite(first, "url"));
        assertEquals("http://example.org/b", sprite(second, "url"));
        assertEquals(WebWindowHost.getCurrentWebWindow().getDisplayTitle(), sprite(second, "title"));

        tapCard(first);
        assertFalse(WebWindowHost.mMultiWindowMgr.isShowing());
        assertEquals("http://example.com/a", WebWindowHost.getCurrentWebWindow().getCurrentUrl());
        openList();
        tapCard(second);
        assertEquals("http://example.org/b", WebWindowHost.getCurrentWebWindow().getCurrentUrl());
    }

    /**
     * Two cards closed in a row by their Close corners close their windows, the list staying; the
     * card left takes the middle under its page's title, and a tap on it shows its window.
     */
    @Test
    public void cardsClosedByTheirCornersLeaveTheOtherPlacedAndTappable() {
        WindowStackManager windows = AppStart.backToMainWindow();
        openList();
        bar("New window");
        type("example.com/left");
        ((WebView) WebWindowHost.getCurrentWebWindow().getWebView()).getCallbackHandler().obtainMessage(102, "Left page").sendToTarget();
        openList();
        bar("New window");
        WindowView closed = windows.getCurrentWindow();
        openList();
        bar("New window");
        int count = windows.getWindowCount();
        openList();
        closeCurrentCard();
        // The first close brings the list's guide, which a tap puts away.
        View guide = AppStart.find(AppStart.top().getRootView(), MultiWindowGuideLayout.class::isInstance);
        assertTrue(guide.isShown());
        AppStart.tap(guide);
        closeCurrentCard();
        assertTrue(WebWindowHost.mMultiWindowMgr.isShowing());
        assertEquals(count - 2, windows.getWindowCount());
        assertTrue(windows.indexOfWindow(closed) < 0);
        WindowView left = windows.getCurrentWindow();
        assertEquals(cards().getWidth() / 2f, card(windows.getCurrentIndex()).centerX(), 1f);
        // It is selected, so it shows its page's title (WindowItemRenderer), not its address.
        assertEquals(true, sprite(windows.getCurrentIndex(), "selected"));
        assertEquals("Left page", sprite(windows.getCurrentIndex(), "title"));

        tapCard(windows.getCurrentIndex());
        assertFalse(WebWindowHost.mMultiWindowMgr.isShowing());
        assertSame(left, windows.getCurrentWindow());
        assertEquals(String.valueOf(count - 2), windowsButton().getText().toString());
    }

    /** A tap on the Close corner of the current window's card. */
    private static void closeCurrentCard() {
        RectF corner = card(ModelListener.mWindowMgr.getCurrentIndex());
        AppStart.touch(cards(), corner.right - 10, corner.top + 10, 50);
    }

    /** The list's round button opens its menu (Edit, Reorder, Close all) over the cards. */
    @Test
    public void theRoundButtonOpensTheListsMenu() {
        openList();
        MenuButtonView round = (MenuButtonView) AppStart.find(AppStart.top().getRootView(), MenuButtonView.class::isInstance);
        AppStart.tap(((ViewGroup) round).getChildAt(0));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof WindowContextMenu && menu.isShowing());
        AppStart.tap(AppStart.find(menu.getWindow().getDecorView(), AppStart.withText(ThemeResources.getString(2619))));
        assertFalse(menu.isShowing());
        assertTrue(WebWindowHost.mMultiWindowMgr.isShowing());
        bar("Back");
    }

    /** An upward swipe on the list's indicator turns the no-trace mode (IsNoFootmark) on, and another turns it off. */
    @Test
    public void anUpwardSwipeOnTheIndicatorTogglesNoTrace() {
        openList();
        bar("New window");
        openList();
        View indicator = AppStart.find(AppStart.top().getRootView(), view -> view.getClass().getSimpleName().equals("IndicatorBar"));
        assertTrue(indicator.isShown());
        boolean before = SettingModel.getBooleanValueByKey("IsNoFootmark");
        swipeUp(indicator);
        assertEquals(!before, SettingModel.getBooleanValueByKey("IsNoFootmark"));
        assertEquals(cards().getWidth() / 2f, card(ModelListener.mWindowMgr.getCurrentIndex()).centerX(), 1f);
        swipeUp(indicator);
        assertEquals(before, SettingModel.getBooleanValueByKey("IsNoFootmark"));
        bar("Back");
    }

    /** A tap on the main window's toolbar Windows button (30039). */
    static void openList() {
        AppStart.tap(AppStart.find(WebWindowHost.getCurrentWebWindow().getToolbar(),
                view -> view instanceof ToolbarItem && ((ToolbarItem) view).itemId == 30039));
        assertTrue(WebWindowHost.mMultiWindowMgr.isShowing());
    }

    /** The number on the current window's toolbar Windows button. */
    private static TextView windowsButton() {
        return (TextView) AppStart.find(AppStart.find(WebWindowHost.getCurrentWebWindow().getToolbar(),
                view -> view instanceof ToolbarItem && ((ToolbarItem) view).itemId == 30039), TextView.class::isInstance);
    }

    /** A tap on the word of the card list's bar. */
    static void bar(String word) {
        AppStart.tap(AppStart.find(AppStart.top().getRootView(), AppStart.withText(word)));
    }

    /** The address typed into the current window's address box. */
    static void type(String address) {
        AddressBarView bar = WebWindowHost.getCurrentWebWindow().titleBar.getAddressBar();
        AppStart.touch(bar, bar.inputRect.exactCenterX(), bar.inputRect.exactCenterY(), 50);
        EditText field = (EditText) AppStart.find(AppStart.top(), EditText.class::isInstance);
        field.setText(address);
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        AppStart.idle(3);
    }

    static View cards() {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(WebWindowHost.mMultiWindowMgr, "windowView"), "cardLayer");
    }

    static Object sprite(int window, String field) {
        Object sprite = ((List<?>) ReflectionHelpers.getField(cards(), "sprites")).get(window);
        return field == null ? sprite : ReflectionHelpers.getField(sprite, field);
    }

    /** Where the window's card lies on the card layer. */
    static RectF card(int window) {
        RectF bounds = new RectF();
        ReflectionHelpers.callInstanceMethod(sprite(window, null), "computeBounds",
                ReflectionHelpers.ClassParameter.from(RectF.class, bounds));
        return bounds;
    }

    /** A tap on the middle of the part of the window's card that shows. */
    private static void tapCard(int window) {
        RectF shown = card(window);
        assertTrue(shown.intersect(0, 0, cards().getWidth(), cards().getHeight()));
        AppStart.touch(cards(), shown.centerX(), shown.centerY(), 50);
    }

    private static void swipeUp(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y - 300, 0));
        AppStart.idle(2);
    }
}
