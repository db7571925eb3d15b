package com.uc.browser.picview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.MelvaLor.main.UCMobile;
import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.PictureInfoListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.WindowView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 38: the picture viewer opened from the page's context menu lists the page's pictures; pictures
 * that other apps open show in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class PicViewJobTest {
    @Test
    public void contextMenuOpensTheViewerOnTopWithAPagePerPicture() throws Exception {
        AppStart.startBehindLicence();
        // Context menu item 20005, as WebWindowHost sends it.
        MessageDispatcher.sendMessage(1249, 0, 0, "pic_enter2");
        AppStart.idle(2);
        WindowView top = AppStart.top();
        assertTrue(top instanceof PicViewContainer2);
        assertTrue(top.isShown());

        // The page's engine reports its pictures to the listener the viewer registered (1558).
        PictureInfoListener pictures = (PictureInfoListener) ((PicViewContainer2) top).callback;
        pictures.onPictureAdded("http://example.invalid/a.jpg", 1);
        pictures.onPictureAdded("http://example.invalid/b.jpg", 1);
        AppStart.idle(1);
        PicViewTabPager pager = ((PicViewContainer2) top).tabBar;
        assertEquals(2, pager.getPageCount());
        assertEquals(2, pager.mTabs.size());
        assertEquals(0, pager.getCurrentIndex());

        // Pictures another app opens (VIEW image/* with a file: URI, handed on as request type 14):
        // each opens in the viewer, drawn from its file.
        for (int[] size : new int[][] {{40, 30}, {24, 64}}) {
            AppStart.backToMainWindow();
            // Each in a folder of its own: the viewer shows the opened file's folder.
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared " + size[0] + "/picture.png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Robolectric.buildActivity(UCMobile.class, new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "image/png")).setup();
            Intent forwarded = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ReflectionHelpers.callInstanceMethod(BrowserController.getInstance().activity, "onNewIntent",
                    ReflectionHelpers.ClassParameter.from(Intent.class, forwarded));
            AppStart.idle(3);
            assertTrue(AppStart.top() instanceof PicViewContainer2);
            PicImageView picture = (PicImageView) AppStart.find(AppStart.top(), PicImageView.class::isInstance);
            Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
            assertEquals(size[0], shown.getWidth());
            assertEquals(size[1], shown.getHeight());
        }
    }
}
