package com.uc.browser.defaultbrowser2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MelvaLor.app.AppContext;
import com.uc.browser.defaultbrowser.ui.DefaultBrowserWindowTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rule the default-browser item shows: this browser counts as the default while no
 * other is installed, and not once another is there and none is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultBrowserHelperTest {

    @Test
    public void ownDefaultOnlyWhileNoOtherBrowserIsInstalled() {
        AppContext.context = RuntimeEnvironment.getApplication();
        DefaultBrowserHelper helper = DefaultBrowserHelper.getInstance();
        assertTrue(helper.hasNoBrowser());
        assertTrue(helper.isOwnDefault());

        DefaultBrowserWindowTest.installOtherBrowser().isDefault = true;

        assertFalse(helper.hasNoBrowser());
        assertFalse(helper.isOwnDefault());
    }
}
