package com.uc.browser.share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.widget.ListView;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.share.ShareParams;
import com.uc.browser.share.ShareTarget;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.BottomBar;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.UrlLoadParams;
import com.uc.widget.toolbar.ToolbarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** Share: 1139 (key 72) with a share intent lists the apps that take it; a tap sends to one. The main menu bar's share reaches it, on a page and on the home page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShareControllerTest {

    /** An app on the device that takes shared text (ACTION_SEND, text/plain); returns its activity. */
    public static ComponentName installNotesApp() throws Exception {
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.ShareActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(notes).exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        packages.addIntentFilterForActivity(notes, filter);
        return notes;
    }

    @Test
    public void sharedPageGoesToTheChosenAppAlsoFromTheMenu() throws Exception {
        ComponentName notes = installNotesApp();
        AppStart.startBehindLicence();
        ShareParams params = ShareParams.create();
        params.mimeType = "text/plain";
        params.title = "A page";
        params.content = "Worth a read";
        params.url = "http://page.example/article";
        MessageDispatcher.sendDelayed(Message.obtain(null, 1139, params.toIntent()), 0);
        AppStart.idle(2);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ListView list = (ListView) AppStart.find(dialog.getWindow().getDecorView(), ListView.class::isInstance);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.getAdapter().getView(0, null, list).performClick();

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(notes, sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("Worth a read http://page.example/article", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(!dialog.isShowing());

        // The main menu's share, the right cell of its bottom bar (a large screen's landscape
        // layout), offers the page on screen the same way (1338 -> 1139, as the page's context
        // menu shares it).
        for (String page : new String[] {"http://127.0.0.1:9/first.html", "http://127.0.0.1:9/second.html"}) {
            UrlLoadParams request = new UrlLoadParams();
            request.url = page;
            MessageDispatcher.sendMessage(1153, 0, 0, request);
            AppStart.idle(2);
            AppStart.tap(AppStart.find(WebWindowHost.getCurrentWebWindow().getToolbar(),
                    view -> view instanceof ToolbarItem && ((ToolbarItem) view).itemId == 30029));
            BottomBar bar = (BottomBar) AppStart.find(ModelListener.mPanelManager.getPanel(0), BottomBar.class::isInstance);
            AppStart.tap(bar.getChildAt(2));
            dialog = ShadowDialog.getLatestDialog();
            list = (ListView) AppStart.find(dialog.getWindow().getDecorView(), ListView.class::isInstance);
            list.getAdapter().getView(0, null, list).performClick();
            sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(notes, sent.getComponent());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains(page));
        }
        // On the home page (the toolbar's Home) it offers the browser's own link.
        AppStart.tap(AppStart.find(WebWindowHost.getCurrentWebWindow().getToolbar(),
                view -> view instanceof ToolbarItem && ((ToolbarItem) view).itemId == 30040));
        assertTrue(WebWindowHost.getCurrentWebWindow().isHomePageShowing());
        AppStart.openMenu();
        AppStart.tap(((BottomBar) AppStart.find(ModelListener.mPanelManager.getPanel(0), BottomBar.class::isInstance)).getChildAt(2));
        list = (ListView) AppStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class::isInstance);
        assertEquals(ShareParams.getShareUrl(), ((ShareTarget) list.getAdapter().getItem(0)).item.shareIntent.getStringExtra("url"));
    }
}
