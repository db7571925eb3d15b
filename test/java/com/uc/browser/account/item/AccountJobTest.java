package com.uc.browser.account.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.account.AccountStore;
import com.uc.framework.MessageDispatcher;
import com.uc.util.hosts.ThemeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Account login and account centre: with no account stored, the account centre (1486)
 * opens the login window; a sign-in with an empty field is refused there, and one with both
 * fields, with no sign-in server named (the server is not rebuilt), is told as failed and stores
 * no account.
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
        View error = form.findViewById(49);
        form.loginButton.performClick();
        AppStart.idle(1);
        assertTrue(error.isShown());
        assertEquals(ThemeResources.getString(66), message(error));

        form.uidEdit.setText("someone");
        form.pwEdit.setText("secret");
        form.loginButton.performClick();
        AppStart.idle(3);
        assertTrue(AppStart.top() instanceof LoginWindow);
        assertTrue(error.isShown());
        assertEquals(ThemeResources.getString(76), message(error));
        assertFalse(message(error).isEmpty());
        assertNull(AccountStore.loadLatestAccount());
    }

    private static String message(View error) {
        return ((TextView) AppStart.find(error, view -> view instanceof TextView)).getText().toString();
    }
}
