package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.main.UCMobile;
import com.uc.browser.license.LicensePrivacyWindow;
import com.uc.browser.webwindow.WebWindow;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.ModelListener;
import com.uc.framework.PopupPanel;
import com.uc.framework.WindowStackManager;
import com.uc.framework.WindowView;
import com.uc.util.assistant.TaskScheduler;
import com.uc.widget.TabPager;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.toolbar.ToolbarItem;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start for tests, as a tap on the app's icon runs it, on the stand-in host of
 * {@link NativeHost}. The program's statics outlive a test, so a JVM holds one start: surefire
 * gives each test class its own JVM, and a class's later tests find the browser already started.
 * test/resources/robolectric.properties instruments the project's packages and gives the other
 * NativeHost shadows to every test; Robolectric adds a class's shadows to those, never takes one
 * away. NativeLibExtractorTest runs the real extractor, so its shadow stays out of the file and
 * a test class that uses AppStart names it:
 * <pre>
 * &#64;RunWith(RobolectricTestRunner.class)
 * &#64;Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
 * </pre>
 */
public final class AppStart {
    private static boolean started;

    private AppStart() {
    }

    /** Launches UCMobile, follows it to InnerUCMobile and runs the start until the licence window shows; returns the window on top. */
    public static WindowView start() {
        started = true;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), UCMobile.class.getName());
        Robolectric.buildActivity(UCMobile.class, launch).setup();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InnerUCMobile.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(InnerUCMobile.class, main).setup();
        return waitFor(LicensePrivacyWindow.class);
    }

    /**
     * The start, then a tap on the licence window's agree button through its own code; returns the
     * browser's main window on top behind it. Later calls in the same JVM return the window on top.
     */
    public static WindowView startBehindLicence() {
        if (started) {
            return top();
        }
        start().findViewById(R.id.uCButton1).performClick();
        waitFor(WebWindow.class);
        // The controllers registered a few seconds after the start (registerMessageMappings, 1494) come up too.
        idle(4);
        // So do the start checks 1494 hands to the background thread, whose foreground notice (StartupUiTask)
        // comes back to the main one: a window open by then may close on it (NaviWindow.notify).
        shadowOf(TaskScheduler.getBackgroundLooper()).idle();
        idle(1);
        return top();
    }

    /** The start behind the licence (once per JVM), then back to the main window; returns the window stack. */
    public static WindowStackManager backToMainWindow() {
        startBehindLicence();
        WindowStackManager windows = ModelListener.mWindowMgr;
        while (windows.getCurrentWindow() != windows.getRootWindow()) {
            windows.popWindow(false);
            idle(1);
        }
        return windows;
    }

    /** The window on top of the browser's window stack. */
    public static WindowView top() {
        return ModelListener.mWindowMgr == null ? null : ModelListener.mWindowMgr.getCurrentWindow();
    }

    /**
     * Runs the main looper until a window of the type is on top, as {@link #waitFor(BooleanSupplier)}
     * waits, giving the start's own threads (core dex loading, the task scheduler) real time to report.
     */
    public static WindowView waitFor(Class<? extends WindowView> type) {
        waitFor(() -> type.isInstance(top()));
        return top();
    }

    /**
     * Runs the main looper a second at a time ({@link #idle}) until the condition holds, for work
     * that the program's other threads (the task scheduler's, the model's, the stores') hand back;
     * gives up after 400 rounds, which leave those threads at least 10 s of real time, ample on a
     * slow machine (a round is counted, not timed: System.nanoTime here reads the looper's clock).
     * Returns whether the condition holds.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle(1);
        }
        return condition.getAsBoolean();
    }

    /** A tap on the main menu's item: the item goes to the menu's own handler, WebWindowHost.onMenuItemClick. */
    public static void tapMenu(int id, String title) {
        BrowserController.getInstance().shellWindow.onMenuItemClick(
                new MenuItem(RuntimeEnvironment.getApplication(), id, (Drawable) null, title));
    }

    /** A finger on the view's middle, lifted after the time given, through its window's views. */
    public static void touch(View view, long heldMillis) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f, heldMillis);
    }

    /** A finger at x, y of the view (its own coordinates), lifted after the time given, through its window's views. */
    public static void touch(View view, float inX, float inY, long heldMillis) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + inX;
        float y = at[1] + inY;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        if (heldMillis > 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMillis));
        }
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + heldMillis, MotionEvent.ACTION_UP, x, y, 0));
        idle(2);
    }

    /** A short tap on the view, as {@link #touch} gives it. */
    public static void tap(View view) {
        touch(view, 50);
    }

    /** The first view of the tree, depth first, that the test takes; null where none does. */
    public static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** For {@link #find}: a text view that shows the text. */
    public static Predicate<View> withText(String text) {
        return view -> view instanceof TextView && text.contentEquals(((TextView) view).getText());
    }

    /** Runs the main looper's tasks due in the next seconds, with a little real time for the start's threads. */
    public static void idle(int seconds) {
        for (int i = 0; i < seconds; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The main menu (panel 0), opened by a tap on the main window's toolbar Menu button (30029). */
    public static PopupPanel openMenu() {
        tap(find(WebWindowHost.getCurrentWebWindow().getToolbar(),
                view -> view instanceof ToolbarItem && ((ToolbarItem) view).itemId == 30029));
        return ModelListener.mPanelManager.getPanel(0);
    }

    /** Whether the panel sits over the main window's toolbar: below the screen's top, its bottom edge inside the bar. */
    public static boolean sitsOverTheToolbar(View panel) {
        View toolbar = WebWindowHost.getCurrentWebWindow().getToolbar();
        int[] bar = new int[2];
        int[] at = new int[2];
        toolbar.getLocationOnScreen(bar);
        panel.getLocationOnScreen(at);
        return at[1] > 0 && at[1] + panel.getHeight() > bar[1] && at[1] + panel.getHeight() < bar[1] + toolbar.getHeight();
    }

    /**
     * The main menu opened, and the view of its item with the id; an item of the second page is
     * reached by a finger swiped from right to left across the menu's pages. The pages' scroll
     * moves as the screen draws its frames, which the tests' windows don't: each scroll is given
     * its frame once its time has passed (TabPager.computeScroll).
     */
    public static MenuItem menuItem(int id) {
        PopupPanel menu = openMenu();
        MenuItem item = (MenuItem) find(menu, view -> view instanceof MenuItem && ((MenuItem) view).id == id);
        TabPager pages = (TabPager) find(menu, view -> view instanceof TabPager);
        pages.computeScroll();
        if (!item.getGlobalVisibleRect(new android.graphics.Rect())) {
            int[] at = new int[2];
            pages.getLocationInWindow(at);
            float y = at[1] + pages.getHeight() / 2f;
            float from = at[0] + pages.getWidth() * 0.8f;
            long now = SystemClock.uptimeMillis();
            View root = pages.getRootView();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
            for (int i = 1; i <= 6; i++) {
                root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE,
                        from - pages.getWidth() * 0.1f * i, y, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 140, MotionEvent.ACTION_UP,
                    from - pages.getWidth() * 0.6f, y, 0));
            idle(2);
            pages.computeScroll();
        }
        return item;
    }
}
