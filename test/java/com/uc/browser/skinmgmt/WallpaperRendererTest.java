package com.uc.browser.skinmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WallpaperRendererTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Under the day skin the wallpaper fills 0.6 of the screen height: a source of that shape is
     * stretched to the screen and saved, one of that size is kept, and an unwritable file fails.
     */
    @Test
    public void wallpaperIsFittedToTheScreenAndSaved() {
        File out = new File(tmp.getRoot(), "wallpaper.jpg");
        Bitmap large = Bitmap.createBitmap(400, 480, Bitmap.Config.ARGB_8888);
        Bitmap saved = WallpaperRenderer.saveScaled(large, Bitmap.Config.ARGB_8888, false, false, 200, 400,
                out.getPath());
        assertEquals(200, saved.getWidth());
        assertEquals(400, saved.getHeight());
        assertTrue(out.length() > 0);

        Bitmap exact = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
        assertSame(exact, WallpaperRenderer.saveScaled(exact, Bitmap.Config.ARGB_8888, false, true, 200, 400,
                out.getPath()));

        assertNull(WallpaperRenderer.saveScaled(exact, Bitmap.Config.ARGB_8888, false, false, 200, 400,
                new File(tmp.getRoot(), "no/such/dir/w.jpg").getPath()));
    }
}
