package com.uc.framework.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;

import com.uc.framework.DrawableUtils;
import com.uc.framework.resources.PatchDrawableSet;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThemeManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Windows read their texts and colours from the shipped theme; a skin in a folder on disk
     * recolours what it names and leaves the rest to the default theme.
     */
    @Test
    public void skinFolderOverridesDefaultColours() throws Exception {
        ThemeManager.init(RuntimeEnvironment.getApplication());
        ThemeManager manager = ThemeManager.getInstance();
        assertEquals("Send to home page", ThemeResources.getString(191));
        assertEquals(0xFFF5F5F5, ThemeResources.getColor("history_window_background_color"));

        File colors = tmp.newFolder("skin", "color");
        try (FileWriter w = new FileWriter(new File(colors, "skin.properties"))) {
            w.write("history_window_background_color=#FF202020\n");
        }
        try {
            manager.loadTheme(colors.getParent() + "/");
            assertEquals(0xFF202020, ThemeResources.getColor("history_window_background_color"));
            assertEquals(0xFFDDDDDD, ThemeResources.getColor("list_view_divider_color"));
        } finally {
            manager.loadTheme(Theme.DEFAULT_THEME_DIR);
        }
        assertEquals(0xFFF5F5F5, ThemeResources.getColor("history_window_background_color"));
    }

    /** Removing the downloaded skin in use, a day skin, goes back to the default theme, not to its deleted folder. */
    @Test
    public void removingTheSkinInUseGoesBackToTheDefault() throws Exception {
        ThemeManager.init(RuntimeEnvironment.getApplication());
        ThemeManager manager = ThemeManager.getInstance();
        ThemeInfo skin = new ThemeInfo();
        skin.path = tmp.newFolder("skin").getPath() + "/";
        manager.addTheme(skin);
        manager.setCurrentTheme(skin);
        ThemeManager.removeTheme(skin);
        assertEquals(Theme.DEFAULT_THEME_DIR, manager.getThemeDir());
    }

    /** A picture whose xml is a set of named parts is served as one whatever its name ends with (WebWindowToolbarLayer casts the web app mode's). */
    @Test
    public void partSetsAreServedBySetFilesOfAnyName() {
        ThemeManager.init(RuntimeEnvironment.getApplication());
        assertTrue(ThemeResources.getDrawable("toolbar_webappmode_fullscreen.xml") instanceof PatchDrawableSet);
        assertTrue(ThemeResources.getDrawable("toolbar_fs_patchdrawable.xml") instanceof PatchDrawableSet);
    }

    /** A picture named without ".png", as MenuItem.iconName and MenuInfo.applyTheme name the menu's icons, is its .png file. */
    @Test
    public void iconNamesWithoutExtensionAreTheirPngFiles() {
        ThemeManager.init(RuntimeEnvironment.getApplication());
        assertTrue(ThemeResources.getDrawable("menu_history") instanceof BitmapDrawable);
    }

    /** On a large screen a picture without a ".720p" file is its plain file (DrawableUtils.loadDrawable's fallback). */
    @Test
    public void largeScreensFallBackToThePlainPicture() {
        ThemeManager.init(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(ViewHelper2.class, "hasCachedLargeScreen", true);
        ReflectionHelpers.setStaticField(ViewHelper2.class, "cachedLargeScreen", true);
        assertTrue(DrawableUtils.loadDrawable("controlbar_refreshtimer_on_normal.png") instanceof BitmapDrawable);
    }
}
