package com.uc.browser.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.MelvaLor.model.HistoryModel;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.ac.settings.SettingsWindow;
import com.uc.browser.bookmark.BookmarkHistoryWindow;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.customview.BaseView;
import com.uc.customview.ExpandItemView;
import com.uc.customview.ViewContainer;
import com.uc.customview.wrapper.ViewHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.contextmenu.ContextMenuDialog;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.titlebar.AddressBarView;
import com.uc.widget.toolbar.ToolbarItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** History: a page loaded from the address box is saved (1045) and listed on the history tab of the bookmarks and history window (1036, tab 1). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class HistoryJobTest {
    @Test
    public void visitedPageIsListedInHistory() {
        visit("visited.test/");
        MessageDispatcher.sendMessage(1036, 1, 0, null);
        AppStart.idle(3);
        BookmarkHistoryWindow window = (BookmarkHistoryWindow) ModelListener.mWindowMgr.getCurrentWindow();
        assertEquals(1, window.getCurrentIndex());
        boolean listed = false;
        for (Object item : HistoryModel.getInstance().loadHistoryDatas().getHistoryDataList()) {
            listed |= "http://visited.test/".equals(((HistoryItemData) item).getUrl());
        }
        assertTrue("visited page not in history", listed);
    }

    /** The history tab's clear item (10033) asks first; its confirm button (the dialog's close id) empties the history. */
    @Test
    public void clearAllEmptiesTheHistory() {
        visit("cleared.test/");
        MessageDispatcher.sendMessage(1036, 1, 0, null);
        AppStart.idle(3);
        clearItem(AppStart.top()).performClick();
        ShadowDialog.getLatestDialog().findViewById(AbstractDialog.closeButtonId).performClick();
        // The window's next layout, which a test that ends first leaves pending for the next test's windows.
        AppStart.idle(1);
        assertTrue(HistoryModel.getInstance().loadHistoryDatas().getHistoryDataList().isEmpty());
    }

    /**
     * Settings' Clear records (CLEAR_DATA) with Browsing history ticked, as a fresh install ticks
     * it, and its Clear button: the menu's History then lists no page.
     */
    @Test
    public void clearRecordsInSettingsEmptiesTheHistoryWindow() {
        visit("one.test/");
        visit("two.test/");
        AppStart.backToMainWindow();
        AppStart.tap(AppStart.menuItem(10011));
        View row = ((SettingsWindow) AppStart.top()).findItem("CLEAR_DATA");
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        AppStart.tap(row);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((CheckBox) AppStart.find(dialog, AppStart.withText(ThemeResources.getString(813)))).isChecked());
        AppStart.tap(dialog.findViewById(AbstractDialog.closeButtonId));
        AppStart.backToMainWindow();
        AppStart.tap(AppStart.menuItem(10048));
        BookmarkHistoryWindow window = (BookmarkHistoryWindow) AppStart.top();
        assertEquals(1, window.getCurrentIndex());
        assertNull("history still lists pages", AppStart.find(window, v -> v instanceof ViewHost && v.isShown() && v.getParent() instanceof HistoryTabView));
    }

    /**
     * The history tab's drawn list: the folder that holds the visited page opens on a tap on its
     * bar, a long press on the page's row opens the row's context menu, and its delete item (30018)
     * asks first; the confirm button (the dialog's close id) takes that page, and no other, out.
     */
    @Test
    public void longPressedRowIsDeletedFromItsContextMenu() {
        visit("kept.test/");
        visit("gone.test/");
        HistoryItemView gone = shownRow("http://gone.test/");
        ViewHost host = listHost();
        ViewContainer rows = (ViewContainer) host.baseView;
        AppStart.touch(host, gone.getWidth() / 2f, top(gone) + gone.getHeight() / 2f, 1000);
        ContextMenuDialog menu = (ContextMenuDialog) ShadowDialog.getLatestDialog();
        assertTrue("no context menu", menu.isShowing());
        ListView items = (ListView) AppStart.find(menu.getWindow().getDecorView(), ListView.class::isInstance);
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItemIdAtPosition(i) == 30018) {
                items.performItemClick(items.getChildAt(i), i, 30018);
            }
        }
        ShadowDialog.getLatestDialog().findViewById(AbstractDialog.closeButtonId).performClick();
        AppStart.idle(1);
        List<String> urls = new ArrayList<>();
        for (Object item : HistoryModel.getInstance().loadHistoryDatas().getHistoryDataList()) {
            urls.add(((HistoryItemData) item).getUrl());
        }
        assertFalse(urls.contains("http://gone.test/"));
        assertTrue(urls.contains("http://kept.test/"));
        assertEquals(-1, rows.indexOfView(gone));
    }

    /** In the list by date, a tap on a row's star bookmarks the page, and the row's star then shows it bookmarked. */
    @Test
    public void tappedStarShowsThePageBookmarked() {
        visit("starred.test/");
        HistoryItemView row = shownRow("http://starred.test/");
        ViewHost host = listHost();
        // The screen draws the list, which places each row's icons.
        host.draw(new Canvas(Bitmap.createBitmap(host.getWidth(), host.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect star = ((Rect[]) ReflectionHelpers.getField(row, "rightIconRects"))[0];
        AppStart.touch(host, star.exactCenterX(), top(row) + row.getHeight() / 2f, 50);
        assertTrue(row.item.isInBookmark());
        Drawable shown = ((Drawable[][]) ReflectionHelpers.getField(row, "rightIcons"))[0][0];
        assertTrue("the star still shows the page unbookmarked", ((BitmapDrawable) shown).getBitmap()
                .sameAs(((BitmapDrawable) ThemeResources.getDrawable("bookmark_star_selected.png")).getBitmap()));
    }

    /** History by date opened (1036), and the page's row, its folder opened by a tap when it is closed. */
    private static HistoryItemView shownRow(String url) {
        MessageDispatcher.sendMessage(1036, 1, 0, null);
        AppStart.waitFor(() -> listHost() != null);
        ViewHost host = listHost();
        ViewContainer rows = (ViewContainer) host.baseView;
        HistoryItemView found = null;
        BaseView folder = null;
        for (int i = 0; i < rows.getChildCount() && found == null; i++) {
            BaseView row = rows.getChildAt(i);
            folder = row instanceof ExpandItemView ? row : folder;
            found = row instanceof HistoryItemView && url.equals(((HistoryItemView) row).item.getUrl()) ? (HistoryItemView) row : null;
        }
        if (!found.isVisible()) {
            AppStart.touch(host, folder.getWidth() / 2f, top(folder) + folder.getHeight() / 2f, 50);
        }
        return found;
    }

    /** The shown list of the history window. */
    private static ViewHost listHost() {
        return (ViewHost) AppStart.find(AppStart.top(), v -> v instanceof ViewHost && v.isShown() && v.getParent() instanceof HistoryTabView);
    }

    /** From the main window, a tap on the title bar's address part, the address typed into the box's field and Go: the page loads. */
    private static void visit(String address) {
        AppStart.backToMainWindow();
        AddressBarView bar = WebWindowHost.getCurrentWebWindow().titleBar.getAddressBar();
        Rect part = ReflectionHelpers.getField(bar, "inputRect");
        AppStart.touch(bar, part.exactCenterX(), part.exactCenterY(), 50);
        EditText field = (EditText) AppStart.find(AppStart.top(), EditText.class::isInstance);
        field.setText(address);
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        AppStart.idle(3);
    }

    /** The row's top in its list's drawn coordinates. */
    private static int top(BaseView view) {
        BaseView parent = view.getParent();
        return parent instanceof ViewContainer ? top(parent) - ((ViewContainer) parent).getLocalY(view, 0) : 0;
    }

    private static View clearItem(View view) {
        if (view instanceof ToolbarItem && ((ToolbarItem) view).itemId == 10033) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clearItem(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
