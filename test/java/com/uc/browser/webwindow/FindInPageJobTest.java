package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Message;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.UrlLoadParams;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.panel.menupanel.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 39, find in page: the menu's item (10023, through 1319) asks for the text, and the page is
 * searched for what the user typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class FindInPageJobTest {

    @Test
    public void theMenusFindAsksForTheTextAndSearchesThePage() {
        AppStart.startBehindLicence();
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/find.html";
        MessageDispatcher.send(Message.obtain(null, 1153, request));
        AppStart.idle(1);
        WebWindow window = WebWindowHost.getCurrentWebWindow();

        ((WebWindowHost) window.windowCallback).onMenuItemClick(new MenuItem(window.getContext(), 10023, (Drawable) null, ""));
        AppStart.idle(1);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof AbstractDialog && asked.isShowing());

        ((EditText) asked.findViewById(WebWindowDialogs.ID_POSITIVE)).setText("word");
        asked.findViewById(AbstractDialog.closeButtonId).performClick();
        AppStart.idle(1);
        // The stand-in web core has no page text, so the search reports no match.
        assertEquals(ThemeResources.getString(944), ShadowToast.getTextOfLatestToast());
    }
}
