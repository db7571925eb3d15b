package com.uc.browser.skinmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 22, a picture as wallpaper: the picture handed on (1084, as the file manager does) opens the
 * crop (request 4); its box sits on the picture as shown, and OK writes the file that the skin
 * window reads back (1082) and lists with its .ini.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class WallpaperCropJobTest {
    @Test
    public void aConfirmedCropWritesTheWallpaperFile() throws Exception {
        AppStart.startBehindLicence();
        File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MessageDispatcher.sendMessage(1084, 0, 0, Uri.fromFile(picture));
        AppStart.idle(1);
        Activity main = BrowserController.getInstance().activity;
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(4, crop.requestCode);

        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        AppStart.waitFor(() -> !cropper.setupPending);
        RectF shown = new RectF(0, 0, 64, 48);
        cropper.imageView.getDisplayMatrix().mapRect(shown);
        Rect box = cropper.cropHighlight.getDisplayCropRect();
        assertEquals(shown.left, box.left, 1f);
        assertEquals(shown.top, box.top, 1f);
        assertEquals(shown.right, box.right, 1f);
        assertEquals(shown.bottom, box.bottom, 1f);

        AppStart.find(cropper.getWindow().getDecorView(),
                AppStart.withText(cropper.getString(android.R.string.ok))).performClick();
        AppStart.waitFor(cropper::isFinishing);
        File wallpaper = new File(crop.intent.getStringExtra("strFileName"));
        assertTrue(wallpaper.exists());
        Bitmap written = BitmapFactory.decodeFile(wallpaper.getPath());
        assertEquals(64, written.getWidth(), 1);
        assertEquals(48, written.getHeight(), 1);

        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(),
                shadowOf(cropper).getResultIntent());
        AppStart.idle(2);
        assertTrue(new File(wallpaper.getPath().replace(".jpg", ".ini")).exists());
    }
}
