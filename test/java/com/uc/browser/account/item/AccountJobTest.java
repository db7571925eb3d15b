package com.uc.browser.account.item;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.account.AccountStore;
import com.uc.framework.MessageDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 12, account login and account centre: with no account stored, the account centre (1486)
 * opens the login window; a sign-in there, with no sign-in server named (the server is not
 * rebuilt), is refused and stores no account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class AccountJobTest {
    @Test
    public void accountCentreAsksForASignInThatIsRefused() {
        AppStart.startBehindLicence();
        MessageDispatcher.sendMessage(1486, 0, 0, null);
        AppStart.idle(3);
        assertTrue(AppStart.top() instanceof LoginWindow);
        LoginView form = ((LoginWindow) AppStart.top()).loginForm;
        form.uidEdit.setText("someone");
        form.pwEdit.setText("secret");
        form.loginButton.performClick();
        AppStart.idle(3);
        assertTrue(AppStart.top() instanceof LoginWindow);
        assertNull(AccountStore.loadLatestAccount());
    }
}
