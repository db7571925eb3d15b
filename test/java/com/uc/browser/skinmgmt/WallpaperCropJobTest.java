package com.uc.browser.skinmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.resource.StringResources;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A picture as wallpaper: the skin window's Wallpapers tab (menu 10012), its Add tile and
 * "from this device" (2420) pick a picture (request 3), which opens the crop (request 4); its box
 * sits on the picture as shown, and OK writes the file that the skin window reads back (1082),
 * applies behind the windows and lists as a new tile, with its .ini; each wallpaper's tile shows its picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class WallpaperCropJobTest {
    @Test
    public void aPictureFromThePhoneIsCroppedAppliedAndListed() throws Exception {
        AppStart.startBehindLicence();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppStart.tap(AppStart.menuItem(10012));
        SkinManagerView window = (SkinManagerView) AppStart.waitFor(SkinManagerView.class);
        AppStart.tap(AppStart.find(window, AppStart.withText(ThemeResources.getString(965))));
        // The pages scroll as the screen draws its frames, which the tests' windows don't.
        ((View) window.getRemoteList().getParent()).computeScroll();
        GridView grid = (GridView) AppStart.find(window.getRemoteList(), view -> view instanceof GridView);
        int tiles = grid.getChildCount();
        AppStart.tap(grid.getChildAt(tiles - 1));
        Dialog choice = ShadowDialog.getLatestDialog();
        ((View) AppStart.find(choice.getWindow().getDecorView(),
                AppStart.withText(StringResources.getString(2420))).getParent()).performClick();
        AppStart.idle(1);
        Activity main = BrowserController.getInstance().activity;
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        while (pick.requestCode != 3) {
            pick = shadowOf(main).getNextStartedActivityForResult();
        }
        File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppStart.idle(1);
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
        assertEquals("theme/transparent/", ThemeManager.getInstance().getTheme().getThemeInfo().path);
        assertNotNull(WallpaperRenderer.wallpaperBitmap);
        assertEquals(tiles + 1, grid.getChildCount());
        // Both wallpapers' tiles, the built-in one and the new one, show the picture that the image
        // loader read for their key, stretched over the tile once it came (a placeholder is centred).
        for (int i = 0; i < tiles; i++) {
            ImageView tile = (ImageView) AppStart.find(grid.getChildAt(i), ImageView.class::isInstance);
            assertTrue(AppStart.waitFor(() -> tile.getScaleType() == ImageView.ScaleType.FIT_XY));
            assertTrue(tile.getDrawable() instanceof BitmapDrawable);
        }
    }
}
