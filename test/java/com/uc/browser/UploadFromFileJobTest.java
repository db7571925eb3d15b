package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.uc.browser.filebrowser.FileBrowserWindow;
import com.uc.browser.webwindow.NetdiskFileChooser;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.util.system.StoragePathHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * An upload from a file: a page's file input of any accept type offers the upload menu; its "From a
 * file" opens the file chooser (1428, mode 3), and the file tapped there reaches the page (1074).
 * (A class of its own: UploadFromPageJobTest reads the activity's started intents, which a second
 * test in the same JVM no longer sees.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class UploadFromFileJobTest {
    @Test
    public void aFileChosenFromTheUploadMenuReachesThePage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppStart.startBehindLicence();
        File picture = new File(StoragePathHelper.getSavePath(), "a.jpg");
        picture.getParentFile().mkdirs();
        assertTrue(picture.createNewFile());
        Object[] answer = {"none"};
        WebWindowHost.showFileChooser(new NetdiskFileChooser(value -> answer[0] = value, null), -1, false);
        AppStart.idle(1);
        Dialog menu = ShadowDialog.getLatestDialog();
        AppStart.tap(AppStart.find(menu.getWindow().getDecorView(), AppStart.withText("From a file")));
        ListView files = (ListView) AppStart.find(AppStart.waitFor(FileBrowserWindow.class), ListView.class::isInstance);
        AppStart.waitFor(() -> AppStart.find(files, AppStart.withText("a.jpg")) != null);
        int position = files.getPositionForView(AppStart.find(files, AppStart.withText("a.jpg")));
        files.performItemClick(files.getChildAt(position), position, files.getItemIdAtPosition(position));
        AppStart.waitFor(() -> answer[0] instanceof Uri);
        assertEquals(Uri.parse(picture.getPath()), answer[0]);
    }
}
