package com.uc.browser.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.model.HistoryModel;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.bookmark.BookmarkHistoryWindow;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.toolbar.ToolbarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** History: a visited page is saved (1045) and listed on the history tab of the bookmarks and history window (1036, tab 1). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class HistoryJobTest {
    @Test
    public void visitedPageIsListedInHistory() {
        AppStart.startBehindLicence();
        Message visit = Message.obtain();
        visit.what = 1045;
        visit.obj = new String[] {"Visited", "http://visited.test/"};
        MessageDispatcher.send(visit);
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
        AppStart.startBehindLicence();
        MessageDispatcher.sendMessage(1045, 0, 0, new String[] {"Cleared", "http://cleared.test/"});
        MessageDispatcher.sendMessage(1036, 1, 0, null);
        AppStart.idle(3);
        clearItem(AppStart.top()).performClick();
        ShadowDialog.getLatestDialog().findViewById(AbstractDialog.closeButtonId).performClick();
        assertTrue(HistoryModel.getInstance().loadHistoryDatas().getHistoryDataList().isEmpty());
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
