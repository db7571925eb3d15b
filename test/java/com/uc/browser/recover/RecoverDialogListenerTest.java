package com.uc.browser.recover;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.util.hosts.ThemeResources;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 52, restore: a first start that finds another install's backup offers to restore it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.MelvaLor.", "com.uc."}, shadows = {NativeHost.ShadowDeviceInfo.class,
        NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowComponentLoader.class})
public class RecoverDialogListenerTest {

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void firstStartOffersTheBackupAndYesRestoresIt() throws Exception {
        File backup = new File(Environment.getExternalStorageDirectory(),
                "Backucup/" + RuntimeEnvironment.getApplication().getPackageName());
        assertTrue(backup.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(backup, "bookmark.aucf"))) {
            out.write(new byte[] {0});
        }

        AppStart.startBehindLicence();
        AppStart.idle(2);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        View yes = find(offer.getWindow().getDecorView(), ThemeResources.getString(1995));
        assertNotNull(yes);
        yes.performClick();

        // The restore runs behind a progress dialog that stays up at least three seconds.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(find(progress.getWindow().getDecorView(), ThemeResources.getString(1999)));
        AppStart.idle(4);
        assertTrue(!progress.isShowing());
        assertTrue(!new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "UCMobile/Backucup").exists());
    }
}
