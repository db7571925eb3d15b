package com.uc.browser.skinmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uc.GlobalConst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SkinListManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        GlobalConst.gDataDir = tmp.getRoot().getPath();
    }

    /** name, content, name, content ... */
    private File zip(String fileName, String... entries) throws IOException {
        File file = new File(tmp.getRoot(), fileName);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        for (int i = 0; i < entries.length; i += 2) {
            out.putNextEntry(new ZipEntry(entries[i]));
            out.write(entries[i + 1].getBytes("UTF-8"));
            out.closeEntry();
        }
        out.close();
        return file;
    }

    /** An imported wallpaper package is unpacked and listed from its ini; importing it again reads as present. */
    @Test
    public void importedPackageIsListedAsDownloadedSkin() throws IOException {
        SkinListManager manager = new SkinListManager();
        String pkg = zip("sea.uct", "sea.ini",
                "wallpaperFileName=sea.jpg\nlogoFileName=sea_logo.jpg\nfileMd5=abc\nsize=12\n",
                "sea.jpg", "jpeg").getPath();
        assertEquals(0, manager.getSkinStatus(pkg));
        assertEquals("sea.ini", manager.importSkinFile(pkg));
        assertTrue(new File(manager.downloadDir, "sea.jpg").exists());
        assertEquals(4, manager.getSkinStatus(pkg));

        manager.reload();
        assertEquals(1, manager.localSkins.size());
        assertEquals(1, manager.downloadedSkins.size());
        SkinInfo skin = (SkinInfo) manager.downloadedSkins.get(0);
        assertEquals("sea.jpg", skin.fileName);
        assertEquals("sea_logo.jpg", skin.logoFileName);
        assertEquals("abc", skin.md5);
        assertTrue(SkinListManager.deleteSkin(skin));
        assertFalse(new File(manager.downloadDir, "sea.ini").exists());
    }

    /** A package with an entry outside the download folder, without an ini, or not a zip is refused. */
    @Test
    public void escapingOrIniLessPackagesAreRefused() throws IOException {
        SkinListManager manager = new SkinListManager();
        String escaping = zip("evil.uct", "../evil.ini", "wallpaperFileName=x.jpg\n").getPath();
        assertNull(manager.importSkinFile(escaping));
        assertFalse(new File(tmp.getRoot(), "evil.ini").exists());

        String noIni = zip("plain.uct", "a.jpg", "jpeg").getPath();
        assertEquals(2, manager.getSkinStatus(noIni));
        assertNull(manager.importSkinFile(noIni));

        assertEquals(2, manager.getSkinStatus(new File(tmp.getRoot(), "missing.uct").getPath()));
    }
}
