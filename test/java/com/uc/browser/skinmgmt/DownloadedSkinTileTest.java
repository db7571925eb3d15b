package com.uc.browser.skinmgmt;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.theme.ThemeInfo;
import com.uc.framework.theme.ThemeManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The skin window's themes tab lists a downloaded skin too, its tile titled with its name. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class DownloadedSkinTileTest {
    @Test
    public void aDownloadedSkinsTileShowsItsName() {
        AppStart.startBehindLicence();
        ThemeInfo skin = new ThemeInfo();
        skin.name = "Ocean";
        skin.version = "2.1";
        skin.path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ocean").getPath() + "/";
        skin.selected = true;
        skin.icon = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        ThemeManager.getInstance().addTheme(skin);
        AppStart.tap(AppStart.menuItem(10012));
        SkinManagerView window = (SkinManagerView) AppStart.waitFor(SkinManagerView.class);
        assertNotNull(AppStart.find(window.getLocalList().getListView(), AppStart.withText("Ocean")));
    }
}
