package com.uc.browser.defaultbrowser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Setting the default browser while another browser holds the default for web links: the settings item
 * KEY_DEFAULTBROWSER shows the panel's clear page (1347), which lists that browser; its
 * "Clear defaults" button reads light on dark in both states and opens that browser's info page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class ClearDefaultPageTest {

    @Test
    public void clearDefaultsReadsAndOpensTheOtherBrowsersInfoPage() {
        ResolveInfo other = DefaultBrowserWindowTest.installOtherBrowser();
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addDataScheme("http");
        packages.addPreferredActivity(links, IntentFilter.MATCH_CATEGORY_SCHEME, null, other.activityInfo.getComponentName());

        SettingWindowTest.openSettings().findItem("KEY_DEFAULTBROWSER").performClick();
        AppStart.idle(2);
        Button clear = (Button) AppStart.find(AppStart.top(), AppStart.withText("Clear defaults"));
        float text = Color.luminance(clear.getCurrentTextColor());
        float normal = shade(clear);
        clear.setPressed(true);
        float pressed = shade(clear);
        clear.setPressed(false);
        assertTrue(text - normal > 0.5f && text - pressed > 0.5f && pressed != normal);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppStart.tap(clear);
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:org.example.otherbrowser", info.getDataString());
    }

    /** The luminance of the view's background as it draws now. */
    private static float shade(View view) {
        Bitmap pixel = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        view.getBackground().setBounds(0, 0, 4, 4);
        view.getBackground().draw(new Canvas(pixel));
        return Color.luminance(pixel.getPixel(2, 2));
    }
}
