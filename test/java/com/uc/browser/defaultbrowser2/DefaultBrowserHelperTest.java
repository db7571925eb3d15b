package com.uc.browser.defaultbrowser2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.MelvaLor.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rule the default-browser item (job 21) shows: this browser counts as the default while no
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

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://wap.site.example"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "org.example.otherbrowser";
        other.activityInfo.name = "org.example.otherbrowser.Main";
        other.filter = new IntentFilter(Intent.ACTION_VIEW);
        other.filter.addCategory(Intent.CATEGORY_DEFAULT);
        other.isDefault = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, other);

        assertFalse(helper.hasNoBrowser());
        assertFalse(helper.isOwnDefault());
    }
}
