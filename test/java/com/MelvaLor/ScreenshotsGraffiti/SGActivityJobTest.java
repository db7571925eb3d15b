package com.MelvaLor.ScreenshotsGraffiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.MessageDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The screenshot add-on sends 1064; the graffiti editor opens on the captured screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class SGActivityJobTest {
    @Test
    public void screenshotOpensTheGraffitiEditorOnTheCapturedScreen() {
        assertTrue(AppStart.startBehindLicence() instanceof WebWindow);
        MessageDispatcher.sendMessage(1064, 0, 0, null);
        AppStart.idle(1);
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SGActivity.class.getName(), editor.getComponent().getClassName());

        SGActivity activity = Robolectric.buildActivity(SGActivity.class, editor).setup().get();
        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0).isShown());
    }
}
