package com.uc.widget.titlebar;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.WindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 1 and 3: a tap on the address bar opens the address input, and the search box the search input. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class InputViewJobTest {
    @Test
    public void addressBarTapOpensTheAddressInputOnTopWithTheCursorInIt() {
        AppStart.startBehindLicence();
        // As WebWindowHost.setScrollable(true) sends it for the home page.
        MessageDispatcher.sendMessage(1030, 1001, 0, "");
        AppStart.idle(2);
        WindowView top = AppStart.top();
        assertTrue(top instanceof AddressInputView);
        assertTrue(top.isShown());
        assertTrue(top.getRootView().findFocus() instanceof EditText);
    }

    @Test
    public void searchBoxTapOpensTheSearchInputOnTop() {
        AppStart.startBehindLicence();
        // As WebWindowHost.onItemSelected(2, true) sends it.
        MessageDispatcher.sendMessage(1032, 0, 0, null);
        AppStart.idle(2);
        WindowView top = AppStart.top();
        assertTrue(top instanceof SearchInputView);
        assertTrue(top.isShown());
    }
}
