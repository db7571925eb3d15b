package com.uc.browser.bookmark;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.upload.FileUtil;
import com.uc.widget.DialogButton;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Bookmark import and export, in a JVM of its own: the program keeps the first test's
 * context (AppContext.context), where the import opens its copy of the file, while the copy is
 * written into the application's folder, which Robolectric makes anew for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class BookmarkImportExportJobTest {
    /**
     * The bookmarks window (1569), edit mode's title bar: its import/export button opens the
     * choice dialog. Export (the middle button) writes the bookmarks, through the host's codec, to
     * the file named in its dialog in the favourites folder; the bookmark is then deleted, and
     * import (the left button) of the file tapped in the file chooser brings it back.
     */
    @Test
    public void bookmarksAreExportedAndImportedFromTheEditBar() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppStart.startBehindLicence();
        BookmarkJobsTest.send(1038, 0, BookmarkJobsTest.page("Kept", "http://example.test/kept"));
        BookmarkJobsTest.storedId("http://example.test/kept", true);
        BookmarkJobsTest.send(1569, 0, null);
        AppStart.tap(BookmarkJobsTest.item(30003));
        AppStart.tap(AppStart.top().findViewById(R.id.import_export_button));
        ViewGroup choices = (ViewGroup) AppStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DialogButton.class::isInstance).getParent();
        AppStart.tap(choices.getChildAt(1));
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(EditAddressDialog.positiveButtonId)).setText("mine");
        AppStart.tap(name.findViewById(AbstractDialog.closeButtonId));
        File exported = new File(FileUtil.getStorageDir(), "UCDownloads/UCfavorite/mine.db");
        assertTrue("nothing exported", AppStart.waitFor(exported::exists));

        AppStart.tap(BookmarkJobsTest.item(30049));
        AppStart.tap(BookmarkJobsTest.item(30050));
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(DialogLayoutBuilder.confirmButtonId));
        BookmarkJobsTest.storedId("http://example.test/kept", false);
        AppStart.tap(AppStart.top().findViewById(R.id.import_export_button));
        choices = (ViewGroup) AppStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DialogButton.class::isInstance).getParent();
        AppStart.tap(choices.getChildAt(0));
        AppStart.tap(AppStart.find(AppStart.find(AppStart.top(), ListView.class::isInstance), AppStart.withText("mine.db")));
        assertTrue("deleted bookmark not imported", BookmarkJobsTest.storedId("http://example.test/kept", true) > 0);
    }
}
