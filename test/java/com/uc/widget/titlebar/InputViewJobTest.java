package com.uc.widget.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.MelvaLor.main.UCMobile;
import com.MelvaLor.webkit.WebView;
import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindow;
import com.uc.widget.EditTextCandidate;
import com.uc.framework.WindowView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Addresses and searches from the main window's title bar: a tap on its address part opens the address box,
 * whose typed URL loads once the box closes (1637); a tap on its search part opens the search box,
 * whose query loads the engine's URL of it (1636).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class InputViewJobTest {
    private WebWindow window;
    private AddressBarView bar;

    @Before
    public void startBehindTheLicence() {
        window = (WebWindow) AppStart.startBehindLicence();
        bar = window.titleBar.getAddressBar();
    }

    /** A finger's tap on the part of the title bar, through the window's views. */
    private WindowView tap(Rect part) {
        AppStart.touch(bar, part.exactCenterX(), part.exactCenterY(), 50);
        return AppStart.top();
    }

    /** Types the text into the box's field and presses the keyboard's action key. */
    private static void type(WindowView box, String text, int action) {
        EditText field = (EditText) AppStart.find(box, view -> view instanceof EditText);
        field.setText(text);
        field.onEditorAction(action);
        AppStart.idle(3);
    }

    @Test
    public void typedAddressesLoadAndAnEmptyOneKeepsTheBoxOpen() {
        WindowView box = tap(bar.inputRect);
        assertTrue(box instanceof AddressInputView && box.isShown());
        type(box, "example.com/a", EditorInfo.IME_ACTION_GO);
        assertEquals(window, AppStart.top());
        assertEquals("http://example.com/a", window.getCurrentUrl());

        box = tap(bar.inputRect);
        type(box, "", EditorInfo.IME_ACTION_GO);
        assertEquals(box, AppStart.top());
        // Typed text turns the box's button from Cancel (308) to Go (309), which submits it.
        EditText field = (EditText) AppStart.find(box, view -> view instanceof EditText);
        field.setText("https://example.org/b");
        AppStart.find(box, AppStart.withText("Go")).performClick();
        AppStart.idle(3);
        assertEquals(window, AppStart.top());
        assertEquals("https://example.org/b", window.getCurrentUrl());
    }

    /** The title bar shows the page: each typed address, then a title the page reports (102) in its place, without a load. */
    @Test
    public void theTitleBarShowsEachTypedAddressThenThePagesTitle() {
        type(tap(bar.inputRect), "example.com/a", EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.com/a", bar.getHintText());
        type(tap(bar.inputRect), "https://example.org/b", EditorInfo.IME_ACTION_GO);
        assertEquals("https://example.org/b", bar.getHintText());
        ((WebView) window.getWebView()).getCallbackHandler().obtainMessage(102, "Example Domain").sendToTarget();
        AppStart.idle(1);
        assertEquals("Example Domain", bar.getHintText());
        assertEquals("https://example.org/b", window.getCurrentUrl());
    }

    @Test
    public void queriesLoadTheEnginesAddressOfEach() {
        WindowView box = tap(bar.searchRect);
        assertTrue(box instanceof SearchInputView && box.isShown());
        type(box, "red fox", EditorInfo.IME_ACTION_SEARCH);
        assertEquals(window, AppStart.top());
        // The first engine of the list the app ships (assets/UCMobile/search/engines.txt).
        assertEquals("https://www.google.com/search?q=red+fox", window.getCurrentUrl());

        type(tap(bar.searchRect), "blue", EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://www.google.com/search?q=blue", window.getCurrentUrl());
    }

    /**
     * The engine button (the field's left drawable) shows the engine list under the box's top, the
     * box staying open; the engine tapped there is the next query's. Google is chosen back after.
     */
    @Test
    public void theEngineButtonShowsTheEnginesAndTheChosenOneSearches() {
        for (String engine : new String[] {"Bing", "Google"}) {
            SearchInputView box = (SearchInputView) tap(bar.searchRect);
            AppStart.touch(box.inputView, box.leftDrawable.getBounds().exactCenterX(), box.inputView.getHeight() / 2f, 50);
            int[] list = new int[2];
            box.enginePanel.getLocationOnScreen(list);
            assertTrue(box.isShown() && box.enginePanel.isShown() && list[1] >= box.topContainer.getBottom());
            AppStart.tap(AppStart.find(box.enginePanel, AppStart.withText(engine)));
            assertEquals(box, AppStart.top());
            type(box, "red fox", EditorInfo.IME_ACTION_SEARCH);
            assertEquals("https://www." + engine.toLowerCase() + ".com/search?q=red+fox", window.getCurrentUrl());
        }
    }

    /** The search box's hint reads whole, from past its engine button (the edit box's left drawable). */
    @Test
    public void theSearchHintStartsPastTheEngineButton() {
        EditTextCandidate input = ((SearchInputView) tap(bar.searchRect)).inputView;
        AppStart.idle(1);
        TextView hint = input.hintView;
        assertTrue(hint.isShown());
        assertTrue(hint.getCompoundPaddingLeft() >= input.editor.getLeft() + input.editor.getPaddingLeft() + input.drawables[0].getBounds().width());
        assertTrue(hint.getPaint().measureText(hint.getText().toString()) <= hint.getWidth() - hint.getCompoundPaddingLeft());
        AppStart.backToMainWindow();
    }

    /** The address box's command ucd:ver shows the version dialog (an AlertDialogBuilder) under its title. */
    @Test
    public void theVersionCommandShowsItsDialogUnderItsTitle() {
        type(tap(bar.inputRect), "ucd:ver", EditorInfo.IME_ACTION_GO);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertTrue(AppStart.find(shown.getWindow().getDecorView(), AppStart.withText("Version Info")).isShown());
    }

    /** A search from another app: a web search intent, handed on to the running browser, loads the engine's address of its query. */
    @Test
    public void aWebSearchIntentLoadsTheEnginesAddressOfItsQuery() {
        Robolectric.buildActivity(UCMobile.class, new Intent(Intent.ACTION_WEB_SEARCH).putExtra("query", "green")).setup();
        Intent handedOn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReflectionHelpers.callInstanceMethod(BrowserController.getInstance().activity, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, handedOn));
        AppStart.idle(3);
        assertEquals("https://www.google.com/search?q=green", window.getCurrentUrl());
    }
}
