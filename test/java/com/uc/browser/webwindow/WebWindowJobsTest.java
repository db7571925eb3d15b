package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ComponentName;
import android.graphics.Rect;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.MelvaLor.webkit.WebView;
import com.uc.browser.AppStart;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.NativeHost;
import com.uc.browser.ac.settings.FeedbackSettingWindow;
import com.uc.browser.animation.PageTouchGuide;
import com.uc.browser.dialog.ToggleSettingsDialog;
import com.uc.browser.share.ShareParams;
import com.uc.browser.share.ShareTarget;
import com.uc.browser.share2.ShareControllerTest;
import com.uc.browser.toolbox.ToolBoxItemView;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.PopupPanel;
import com.uc.framework.UrlLoadParams;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.system.SystemUtil;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.multiwindowlist.MultiWindowListPanel;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.toolbar.ToolbarItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The browser window's tabs and the menu's page tools, from the program's start behind the licence. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class WebWindowJobsTest {
    private WebWindow current;
    private int windows;

    /** The browser starts once a JVM: each test begins on the window then on top, and counts from there. */
    @Before
    public void startBehindTheLicence() {
        current = (WebWindow) AppStart.startBehindLicence();
        windows = windows();
    }

    private static void send(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        MessageDispatcher.send(msg);
        AppStart.idle(1);
    }

    private static int windows() {
        return ModelListener.mWindowMgr.getWindowCount();
    }

    /** New window (1035) opens a tab on the home page in front; a close (1261) naming another window closes nothing. */
    @Test
    public void newWindowOpensATabInFront() {
        send(1035, null);
        WebWindow second = WebWindowHost.getCurrentWebWindow();
        assertNotSame(current, second);
        assertEquals(windows + 1, windows());
        assertTrue(second.isHomePageShowing());

        send(1261, current);
        assertEquals(windows + 1, windows());
        assertSame(second, WebWindowHost.getCurrentWebWindow());
    }

    /** A tap on the main menu's item: its id goes to the menu's own handler, WebWindowHost.onMenuItemClick. */
    private static void menu(int id) {
        AppStart.tapMenu(id, "");
        AppStart.idle(1);
    }

    /**
     * The menu's page tools on a loaded page: refresh (10003) loads the page again, no
     * images (10017/10016) switches its setting on and off (full screen: MainWindowJobTest).
     */
    @Test
    public void pageToolsOfTheMenuActOnThePage() {
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/tools.html";
        send(1153, request);
        WebWindow window = WebWindowHost.getCurrentWebWindow();
        window.updateSummary(null);

        menu(10003);
        assertEquals(request.url, window.getCurrentSummary());

        menu(10017);
        assertEquals("0", SettingModel.getValueByKey("ImageQuality"));
        menu(10016);
        assertEquals("2", SettingModel.getValueByKey("ImageQuality"));

    }

    /**
     * The toolbox's tool: a long press on the toolbar's Menu button, "Toolbox" in what it offers
     * (at the button: over its middle), then the tool's cell in the toolbox (panel 15).
     */
    public static void toolbox(String tool) {
        View menu = AppStart.find(WebWindowHost.getCurrentWebWindow().getToolbar(),
                view -> view instanceof ToolbarItem && ((ToolbarItem) view).itemId == 30029);
        AppStart.touch(menu, ViewConfiguration.getLongPressTimeout() + 200);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        int[] at = new int[2];
        menu.getLocationInWindow(at);
        WindowManager.LayoutParams placed = offer.getWindow().getAttributes();
        View shown = offer.getWindow().getDecorView();
        assertTrue(new Rect(placed.x, placed.y, placed.x + shown.getWidth(), placed.y + shown.getHeight())
                .contains(at[0] + menu.getWidth() / 2, at[1] + menu.getHeight() / 2));
        AppStart.tap(AppStart.find(offer.getWindow().getDecorView(), AppStart.withText("Toolbox")));
        assertFalse(offer.isShowing());
        View panel = (View) ModelListener.mPanelManager.getPanel(15);
        assertTrue(panel.isShown());
        AppStart.tap(AppStart.find(panel, view -> view instanceof ToolBoxItemView && AppStart.find(view, AppStart.withText(tool)) != null));
    }

    /**
     * Find in page through the toolbox (1063, its search in page, turns find mode on with
     * 1319) on a page: the dialog asks for the text and searches the page for what the user typed.
     */
    @Test
    public void findInPageFromTheToolboxSearchesForTheTypedText() {
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/find.html";
        send(1153, request);
        toolbox("Find in page");
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof AbstractDialog && asked.isShowing());
        ((EditText) asked.findViewById(WebWindowDialogs.ID_POSITIVE)).setText("word");
        asked.findViewById(AbstractDialog.closeButtonId).performClick();
        AppStart.idle(1);
        // The page (to the engine's stand-in, its address) doesn't hold the word: no match.
        assertEquals(ThemeResources.getString(944), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The menu's tools (10021): the reading settings dialog shows a row for each box,
     * ticked from the stored settings; OK stores the boxes the user tapped, Cancel keeps them.
     */
    @Test
    public void toolsDialogStoresTheReadingSettingsTheUserTicks() {
        menu(10021);
        Dialog tools = ShadowDialog.getLatestDialog();
        View readMode = tools.findViewById(ToggleSettingsDialog.firstCheckBoxId);
        View volumeKeys = tools.findViewById(ToggleSettingsDialog.thirdCheckBoxId);
        assertTrue(((View) readMode.getParent()).getLayoutParams().height >= 48);
        assertEquals(SettingModel.getBooleanValueByKey("IsReadMode"), ((CompoundButton) readMode).isChecked());
        boolean readModeWas = SettingModel.getBooleanValueByKey("IsReadMode");
        boolean volumeKeysWere = SettingModel.getBooleanValueByKey("VolumeKeyScrollMode");
        readMode.performClick();
        volumeKeys.performClick();
        tools.findViewById(AbstractDialog.closeButtonId).performClick();
        AppStart.idle(1);
        assertFalse(tools.isShowing());
        // The changed settings bring the page touch guide (1097) over the page.
        assertTrue(AppStart.top() instanceof PageTouchGuide);
        AppStart.backToMainWindow();
        assertEquals(!readModeWas, SettingModel.getBooleanValueByKey("IsReadMode"));
        assertEquals(!volumeKeysWere, SettingModel.getBooleanValueByKey("VolumeKeyScrollMode"));

        // Tapped again, then cancelled: the settings stay as the first OK left them.
        menu(10021);
        tools = ShadowDialog.getLatestDialog();
        assertEquals(!readModeWas, ((CompoundButton) tools.findViewById(ToggleSettingsDialog.firstCheckBoxId)).isChecked());
        tools.findViewById(ToggleSettingsDialog.firstCheckBoxId).performClick();
        tools.findViewById(AbstractDialog.confirmButtonId).performClick();
        AppStart.idle(1);
        assertEquals(!readModeWas, SettingModel.getBooleanValueByKey("IsReadMode"));
    }

    /**
     * Save page (10018) on a loaded page: the dialog asks for the name in the download
     * folder; an empty name keeps it open, and the page is written under the name the user typed.
     */
    @Test
    public void savePageWritesThePageUnderTheTypedName() throws Exception {
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/saved.html";
        send(1153, request);
        for (String name : new String[] {"first copy", "notes.html"}) {
            menu(10018);
            Dialog save = ShadowDialog.getLatestDialog();
            EditText field = (EditText) AppStart.find(save.getWindow().getDecorView(), EditText.class::isInstance);
            field.setText(" ");
            save.findViewById(AbstractDialog.closeButtonId).performClick();
            assertTrue(save.isShowing());
            field.setText(name);
            save.findViewById(AbstractDialog.closeButtonId).performClick();
            AppStart.idle(2);
            assertFalse(save.isShowing());
            File saved = new File(StoragePathHelper.getDownloadPath(), name);
            assertEquals(request.url, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        }
    }

    /**
     * About: the main menu's Feedback (10026) opens the settings' about window (1801, the feedback page) over the
     * home page and over a page; its two rows, the report switch and the country popup, store their values.
     */
    @Test
    public void aboutOpensTheAboutWindowFromTheHomePageAndFromAPage() {
        send(1035, null);
        assertTrue(WebWindowHost.getCurrentWebWindow().isHomePageShowing());
        AppStart.tap(AppStart.menuItem(10026));
        assertTrue(AppStart.top() instanceof FeedbackSettingWindow);
        FeedbackSettingWindow feedback = (FeedbackSettingWindow) AppStart.top();
        AppStart.tap(feedback.findItem("EnableBugsReport"));
        assertEquals("1", SettingModel.getValueByKey("EnableBugsReport"));
        AppStart.tap(feedback.findItem("navigation_country"));
        Dialog popup = ShadowDialog.getLatestDialog();
        AppStart.find(popup.getWindow().getDecorView(), AppStart.withText(ThemeResources.getString(1611))).performClick();
        assertEquals("1", SettingModel.getValueByKey("navigation_country"));
        AppStart.backToMainWindow();

        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/about.html";
        send(1153, request);
        AppStart.tap(AppStart.menuItem(10026));
        assertTrue(AppStart.top() instanceof FeedbackSettingWindow);
        AppStart.backToMainWindow();
    }

    /** A window (settings, menu 10011) closed over a loaded page gives the page back; state 1 re-reports its blocked ads. */
    @Test
    public void aWindowClosedOverAPageGivesThePageBack() {
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/back.html";
        send(1153, request);
        WebWindow window = WebWindowHost.getCurrentWebWindow();
        menu(10011);
        assertNotSame(window, ModelListener.mWindowMgr.getCurrentWindow());

        ModelListener.mWindowMgr.popWindow(false);
        AppStart.idle(1);
        assertSame(window, ModelListener.mWindowMgr.getCurrentWindow());
    }

    /**
     * On the window list (1323, in its list style: the card style's thumbnails are drawn past
     * their bitmaps' edges, which Robolectric's legacy canvas can't take) a row's close button closes
     * that window.
     */
    @Test
    public void windowListRowCloseButtonClosesItsWindow() {
        send(1035, null);
        WebWindow second = WebWindowHost.getCurrentWebWindow();
        SystemUtil.setCardStyleMultiWindow(false);
        send(1323, null);
        MultiWindowListPanel list = (MultiWindowListPanel) ModelListener.mMultiWindowMgr.windowView;
        int row = ModelListener.mMultiWindowMgr.windowStack.indexOfWindow(second);
        list.adapter.getView(row, null, list.listView).findViewById(2001).performClick();
        AppStart.idle(1);

        assertEquals(windows, windows());
        assertEquals(-1, ModelListener.mMultiWindowMgr.windowStack.indexOfWindow(second));
    }

    /**
     * Switching windows: on the window list (1323, list style) a tap on a window's row makes it
     * current (MultiWindowListPanel.onItemClick), not closed (the adapter wrapper takes only swipes).
     */
    @Test
    public void aTapOnAWindowsRowMakesItCurrent() {
        send(1035, null);
        SystemUtil.setCardStyleMultiWindow(false);
        send(1323, null);
        MultiWindowListPanel list = (MultiWindowListPanel) ModelListener.mMultiWindowMgr.windowView;
        int row = ModelListener.mMultiWindowMgr.windowStack.indexOfWindow(current);
        list.listView.performItemClick(list.adapter.getView(row, null, list.listView), row, row);
        AppStart.idle(1);

        assertSame(current, WebWindowHost.getCurrentWebWindow());
    }

    /**
     * Closing a tab from the window list (1323, list style): a row swiped sideways reaches the
     * wrapper's callback (WindowSelectionForwarder), and the panel's listener closes that window.
     */
    @Test
    public void aRowSwipedSidewaysClosesItsWindow() {
        send(1035, null);
        SystemUtil.setCardStyleMultiWindow(false);
        send(1323, null);
        assertEquals(windows + 1, windows());

        MultiWindowListPanel panel = (MultiWindowListPanel) ModelListener.mPanelManager.getPanel(2);
        View row = panel.listView.getChildAt(ModelListener.mWindowMgr.indexOfWindow(current));
        float y = row.getTop() + row.getHeight() / 2f;
        touch(panel.listView, MotionEvent.ACTION_DOWN, 5, y);
        touch(panel.listView, MotionEvent.ACTION_UP, panel.listView.getWidth() - 5, y);
        AppStart.idle(1);

        assertEquals(windows, windows());
        assertTrue(ModelListener.mWindowMgr.indexOfWindow(current) < 0);
    }

    /**
     * With the menu open in portrait, the toolbar's row: Bookmark opens the bookmark menu, whose add
     * shows the add-bookmark dialog under the title the page reported; Share offers the page to the
     * apps that take it, and on the home page the browser's own link.
     */
    @Test
    public void theMenuRowsBookmarkAndShareActOnThePage() throws Exception {
        ComponentName notes = ShareControllerTest.installNotesApp();
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/row.html";
        send(1153, request);
        WebWindow window = WebWindowHost.getCurrentWebWindow();
        ((WebView) window.getWebView()).getCallbackHandler().obtainMessage(102, "Row page").sendToTarget();
        AppStart.idle(1);

        AppStart.openMenu();
        AppStart.tap(rowButton(30071));
        PopupPanel bookmarkMenu = ModelListener.mPanelManager.getPanel(1);
        assertTrue(bookmarkMenu.isShown());
        AppStart.tap(AppStart.find(bookmarkMenu, view -> view instanceof MenuItem && ((MenuItem) view).id == 10039));
        // The bookmark store reads its folders on its own thread before the dialog shows.
        assertTrue(AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.find(dialog.getWindow().getDecorView(), AppStart.withText("Row page")).isShown());
        dialog.dismiss();

        PopupPanel menu = AppStart.openMenu();
        AppStart.tap(rowButton(30068));
        assertFalse(menu.isShown());
        // The share list (ShareController, whose pick ShareControllerTest follows) offers the app the page.
        ListView apps = (ListView) AppStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class::isInstance);
        ShareTarget app = (ShareTarget) apps.getAdapter().getItem(0);
        assertEquals(notes, app.item.sourceIntent.getComponent());
        assertEquals("Row page", app.item.shareIntent.getStringExtra("title"));
        assertEquals(request.url, app.item.shareIntent.getStringExtra("url"));

        // On the home page (the toolbar's Home) Share offers the browser's own link.
        AppStart.tap(rowButton(30040));
        assertTrue(window.isHomePageShowing());
        AppStart.openMenu();
        AppStart.tap(rowButton(30068));
        apps = (ListView) AppStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class::isInstance);
        assertEquals(ShareParams.getShareUrl(), ((ShareTarget) apps.getAdapter().getItem(0)).item.shareIntent.getStringExtra("url"));
    }

    private static View rowButton(int id) {
        return AppStart.find(WebWindowHost.getCurrentWebWindow().getToolbar(), view -> view instanceof ToolbarItem && ((ToolbarItem) view).itemId == id);
    }

    private static void touch(View list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }
}
