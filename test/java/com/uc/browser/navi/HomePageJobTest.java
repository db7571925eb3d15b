package com.uc.browser.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.launcher.home.LauncherController;
import com.uc.browser.launcher.model.DefaultLauncherModel;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.model.LauncherModel;
import com.uc.browser.launcher.model.LauncherModelFactory;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.CellGridLayout;
import com.uc.browser.launcher.widget.LauncherView;
import com.uc.browser.launcher.widget2.LauncherWidgetView;
import com.uc.browser.launcher.widget2.PlusWidgetView;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.util.codec.BytesUtil;
import com.uc.util.hosts.ShellCommands;
import com.uc.util.system.SystemHelper;
import com.uc.widget.toolbar.ToolbarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Home page and speed dial: the home page opens with its launcher; a swipe shows the sites' page,
 * whose add cell, tapped, opens the add window of NaviWindow (1237, key 26); its done button refuses
 * an empty name and puts a named site on the page, and a tap on the site's cell opens the site's
 * page (1153). A long press on a cell enters edit mode, where a tap on a cell's delete mark removes
 * it and a tap on the cell renames it; Back leaves edit mode, and a site added then shows its cell.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class HomePageJobTest {
    @Test
    public void aSiteAddedToTheHomePageOpensOnATap() {
        PageOpenRequest home = new PageOpenRequest();
        home.url = "ext:lp:home";
        LauncherView launcher = sitesPage();
        long time;

        addSite("Dial", "http://dial.test/");
        addSite("Gone", "http://gone.test/");
        // Each site takes the Add cell's place and Add moves on: no gap before them or Add.
        CellGridLayout sites = launcher.workspace.getTabAt(1);
        assertTrue("a gap among the added sites and Add", sites.getCellView(0, 0) instanceof LauncherWidgetView
                && sites.getCellView(1, 0) instanceof LauncherWidgetView && sites.getCellView(2, 0) instanceof PlusWidgetView);

        WebWindow window = (WebWindow) AppStart.top();
        View cell = AppStart.find(window, view -> view instanceof LauncherWidgetView
                && ((LauncherWidgetView) view).data.url.equals("http://dial.test/"));
        assertNotNull("no speed-dial cell on the home page", cell);
        AppStart.tap(cell);
        assertFalse("the tap opened no page", window.isHomePageShowing());
        assertEquals("http://dial.test/", window.getCurrentUrl());
        MessageDispatcher.sendMessage(1153, 0, 0, home); // back to the home page
        AppStart.idle(2);
        AppStart.touch(cell, 1000);
        assertTrue("no edit mode", launcher.menuShown);
        BaseLauncherWidget gone = (BaseLauncherWidget) AppStart.find(launcher, view -> view instanceof LauncherWidgetView
                && ((LauncherWidgetView) view).data.url.equals("http://gone.test/"));
        Rect mark = new Rect();
        gone.copyCloseBounds(mark);
        int[] at = new int[2];
        gone.getLocationInWindow(at);
        time = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, at[0] + mark.centerX(), at[1] + mark.centerY(), time, 0);
        touch(MotionEvent.ACTION_UP, at[0] + mark.centerX(), at[1] + mark.centerY(), time, 50);
        AppStart.idle(2);
        assertFalse(LauncherAppCenterModel.hasRecordWithUrl("http://gone.test/"));
        assertNull(gone.getParent());

        // In edit mode a tap on a cell puts the launcher's edit text over it; a touch elsewhere on
        // the launcher (the bottom edge is the toolbar's) ends the typing.
        AppStart.tap(cell);
        assertEquals(View.VISIBLE, launcher.editText.getVisibility());
        assertTrue("the edit text has no size", launcher.editText.getWidth() > 0 && launcher.editText.getHeight() > 0);
        launcher.editText.setText("Renamed");
        time = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 5, launcher.getHeight() / 2, time, 0);
        touch(MotionEvent.ACTION_UP, 5, launcher.getHeight() / 2, time, 50);
        assertEquals("Renamed", ((LauncherWidgetView) cell).data.title);

        // Back leaves edit mode, on the home page.
        AppStart.top().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppStart.top().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppStart.idle(1);
        assertFalse("still in edit mode", launcher.menuShown);
        assertTrue(window.isHomePageShowing() && AppStart.top() == window);

        // A site added after edit mode shows its cell: the drag that began edit mode resumed the layout.
        addSite("Later", "http://later.test/");
        View later = AppStart.find(AppStart.top(), view -> view instanceof LauncherWidgetView
                && ((LauncherWidgetView) view).data.url.equals("http://later.test/"));
        assertTrue("the added site's cell has no size", later.getWidth() > 0 && later.getHeight() > 0);
    }

    /** The add window opens on its Popular sites tab, which lists the shipped sites; a tap on one fills the fields. */
    @Test
    public void aPopularSiteTappedFillsTheAddWindow() {
        AppStart.tap(AppStart.find(sitesPage(), PlusWidgetView.class::isInstance));
        View sites = AppStart.find(AppStart.top(), NaviPanel.class::isInstance);
        assertTrue("the Popular sites tab is not shown", sites.isShown());
        int row = sites.getResources().getDimensionPixelSize(R.dimen.bookmarkitem_height);
        AppStart.touch(sites, sites.getWidth() / 2f, row * 1.5f, 50);
        assertEquals("Wikipedia", ((EditText) AppStart.top().findViewById(R.id.titleEditText)).getText().toString());
        assertEquals("http://www.wikipedia.org/", ((EditText) AppStart.top().findViewById(R.id.urlEditText)).getText().toString());
        AppStart.tap(AppStart.find(AppStart.top(), view -> view instanceof ToolbarItem && ((ToolbarItem) view).itemId == 1233415));
    }

    /** A page's save command of type 4 puts its site on the home page only under the signature of its type, id and url. */
    @Test
    public void aPageSavesItsSiteToTheHomePageOnlyWhenSigned() throws Exception {
        AppStart.backToMainWindow();
        String[] args = {"4", "7", "Signed", "http://signed.test/", null, "bm8gc2lnbmF0dXJl"};
        ShellCommands.getInstance().handleCommand("shell.forceSaveUrl", args, "http://signed.test/", -1);
        AppStart.idle(2);
        assertFalse("saved under a wrong signature", LauncherAppCenterModel.hasRecordWithUrl("http://signed.test/"));
        args[5] = BytesUtil.base64EncodeToString(SystemHelper.getInstance().nativeM9Encode("47http://signed.test/".getBytes("UTF-8")));
        ShellCommands.getInstance().handleCommand("shell.forceSaveUrl", args, "http://signed.test/", -1);
        AppStart.idle(2);
        assertTrue(LauncherAppCenterModel.hasRecordWithUrl("http://signed.test/"));
    }

    /**
     * Under the synced layout (NaviSyncAnchor set) a hidden item (flag 65536) goes out of the
     * launcher's data when removed, as it came in when added.
     */
    @Test
    public void aHiddenItemRemovedUnderTheSyncedLayoutLeavesTheData() {
        AppStart.startBehindLicence();
        SettingModel.setIntValueByKey("NaviSyncAnchor", 1);
        LauncherModel model = LauncherModelFactory.create();
        SettingModel.setIntValueByKey("NaviSyncAnchor", -1);
        LauncherItem hidden = new LauncherItem();
        hidden.widgetId = DefaultLauncherModel.nextId();
        hidden.sourceId = 1;
        hidden.addFlag(65536);
        model.addItem(hidden);
        assertTrue(model.getItems().contains(hidden));
        model.removeItem(hidden, true);
        assertFalse("the hidden item stayed", model.getItems().contains(hidden));
    }

    /** The start, the home page, and a swipe from right to left to the sites' page; returns the launcher. */
    private static LauncherView sitesPage() {
        AppStart.backToMainWindow();
        PageOpenRequest home = new PageOpenRequest();
        home.url = "ext:lp:home";
        MessageDispatcher.sendMessage(1153, 0, 0, home);
        AppStart.idle(2);
        LauncherView launcher = LauncherController.getLauncherView();
        long time = SystemClock.uptimeMillis();
        int width = launcher.getWidth();
        for (int i = 0; i <= 10 && launcher.workspace.getCurrentPage() == 0; i++) {
            touch(i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, width * (9 - i * 0.8f) / 10, launcher.getHeight() / 2f, time, i * 10);
        }
        AppStart.idle(3);
        // The pager ends its scroll as it draws.
        launcher.draw(new Canvas(Bitmap.createBitmap(launcher.getWidth(), launcher.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(1, launcher.workspace.getCurrentPage());
        return launcher;
    }

    /** A tap on the add cell of the sites' page, its window's fields typed and its done item tapped; an empty name is refused first. */
    private static void addSite(String title, String url) {
        AppStart.tap(AppStart.find(LauncherController.getLauncherView(), PlusWidgetView.class::isInstance));
        assertTrue(AppStart.top() instanceof BookmarkEditWindow);
        ((EditText) AppStart.top().findViewById(R.id.urlEditText)).setText(url);
        View done = AppStart.find(AppStart.top(), view -> view instanceof ToolbarItem && ((ToolbarItem) view).itemId == 1233414);
        AppStart.tap(done);
        assertTrue("a site without a name added", AppStart.top() instanceof BookmarkEditWindow);
        ((EditText) AppStart.top().findViewById(R.id.titleEditText)).setText(title);
        AppStart.tap(done);
    }

    private static void touch(int action, float x, float y, long down, long after) {
        AppStart.top().getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + after, action, x, y, 0));
    }
}
