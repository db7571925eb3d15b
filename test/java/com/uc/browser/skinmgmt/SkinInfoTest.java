package com.uc.browser.skinmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SkinInfoTest {
    private static SkinInfo skin(String name, String level) {
        SkinInfo skin = new SkinInfo();
        skin.dirPath = "/data/recommend/";
        skin.iniFileName = name + ".ini";
        skin.name = name;
        skin.logoFileName = name + "_logo.jpg";
        skin.md5 = "md5-" + name;
        skin.setLevel(level);
        return skin;
    }

    /** A wallpaper's JSON key (the list's image key) reads back as the same wallpaper. */
    @Test
    public void jsonKeyReadsBackTheSameWallpaper() throws Exception {
        SkinInfo skin = skin("sea", "3");
        SkinInfo back = SkinInfo.fromJson(new JSONObject(skin.toJson()));
        assertEquals(skin, back);
        assertEquals(skin.hashCode(), back.hashCode());
        SkinInfo empty = SkinInfo.fromJson(new JSONObject("{}"));
        assertEquals(new SkinInfo(), empty);
    }

    /** Recommended wallpapers sort by their level; a bad level counts as none. */
    @Test
    public void recommendedWallpapersSortByLevel() {
        List<SkinInfo> list = new ArrayList<SkinInfo>();
        list.add(skin("c", "9"));
        list.add(skin("a", "1"));
        list.add(skin("b", "4"));
        Collections.sort(list);
        assertEquals("a", list.get(0).name);
        assertEquals("b", list.get(1).name);
        assertEquals("c", list.get(2).name);
        assertTrue(skin("x", "abc").compareTo(skin("y", "5")) == 0);
    }
}
