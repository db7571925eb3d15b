package com.uc.browser.recover;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import com.MelvaLor.model.SettingModel;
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

/**
 * Restore: a first start that finds another install's backup offers to restore it
 * (WindowStartupRunnable, a second after the start completes); yes restores it behind a progress dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class RecoverDialogListenerTest {

    @Test
    public void firstStartOffersTheBackupAndYesRestoresIt() throws Exception {
        File backup = new File(Environment.getExternalStorageDirectory(),
                "Backucup/" + RuntimeEnvironment.getApplication().getPackageName());
        assertTrue(backup.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(backup, "bookmark.aucf"))) {
            out.write(new byte[] {0});
        }
        // The shell's install flags of a first start after installing (the host's store has only the new-install mark).
        SettingModel.setValueByKey("InstallIsFirstInstall", "1");

        AppStart.startBehindLicence();
        // The offer comes from the task scheduler's thread a second after the start completes.
        AppStart.waitFor(() -> offersYes() != null);
        View yes = offersYes();
        assertNotNull(yes);
        yes.performClick();

        // The restore runs behind a progress dialog that stays up at least three seconds.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(AppStart.find(progress.getWindow().getDecorView(), AppStart.withText(ThemeResources.getString(1999))));
        AppStart.idle(4);
        assertTrue(!progress.isShowing());
        assertTrue(!new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "UCMobile/Backucup").exists());
    }

    /** The offer's yes button, once the offer shows. */
    private static View offersYes() {
        Dialog offer = ShadowDialog.getLatestDialog();
        return offer == null ? null : AppStart.find(offer.getWindow().getDecorView(), AppStart.withText(ThemeResources.getString(1995)));
    }
}
