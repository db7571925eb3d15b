package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.UrlLoadParams;
import com.uc.widget.dialog.AbstractDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Find in page for a word on the page (the word not there: WebWindowJobsTest). A class of
 * its own: the toolbar's long-press offer that leads to the toolbox is one dialog, which a later
 * test of the same JVM can't show again (Robolectric gives each test a new window manager).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class FindInPageJobTest {

    /** The find bar shows; its Next and Previous reach the engine's findNext, its Close hides the bar. */
    @Test
    public void aWordOnThePageShowsTheFindBarWhoseButtonsMoveAndClose() {
        AppStart.startBehindLicence();
        UrlLoadParams request = new UrlLoadParams();
        // To the engine's stand-in, the page holds its address.
        request.url = "http://127.0.0.1:9/found/found.html";
        MessageDispatcher.send(Message.obtain(null, 1153, request));
        AppStart.idle(1);
        U3WebViewOverride core = ((U3WebViewWrapper) WebWindowHost.getCurrentWebWindow().webView).core;
        IWebViewU3 engine = core.webView;
        List<Object> moves = new ArrayList<>();
        core.webView = (IWebViewU3) Proxy.newProxyInstance(IWebViewU3.class.getClassLoader(),
                new Class<?>[] {IWebViewU3.class}, (proxy, method, args) -> {
                    if (method.getName().equals("findNext")) {
                        moves.add(args[0]);
                    }
                    return method.invoke(engine, args);
                });
        WebWindowJobsTest.toolbox("Find in page");
        Dialog asked = ShadowDialog.getLatestDialog();
        ((EditText) asked.findViewById(WebWindowDialogs.ID_POSITIVE)).setText("found");
        asked.findViewById(AbstractDialog.closeButtonId).performClick();
        AppStart.idle(1);

        View next = AppStart.find(WebWindowHost.getCurrentWebWindow(), AppStart.withText("Next"));
        assertTrue(next.isShown());
        AppStart.tap(next);
        AppStart.tap(AppStart.find((View) next.getParent(), AppStart.withText("Previous")));
        AppStart.tap(AppStart.find((View) next.getParent(), AppStart.withText("Close")));
        core.webView = engine;
        assertEquals(Arrays.asList(true, false), moves);
        assertFalse(next.isShown());
    }
}
