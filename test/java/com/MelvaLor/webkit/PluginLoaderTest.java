package com.MelvaLor.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PluginLoaderTest {
    private static void write(File file, String text) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    private static PluginInfo byPackage(PluginLoader loader, String packageName) {
        for (Object o : loader.plugins) {
            PluginInfo info = (PluginInfo) o;
            if (packageName.equals(info.packageName)) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void readsEachManifestUnderThePluginDirectory() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getApplicationInfo().dataDir, "UCPlugin");
        dir.mkdirs();
        new File(dir, "lib").mkdirs();
        write(new File(dir, "flash.xml"), "<Manifest Package=\"com.example.flash\" versionName=\"11.1\">"
                + "<meta-data name=\"MimeType\" value=\"application/x-shockwave-flash\"/>"
                + "<meta-data name=\"pluginName\" value=\"Flash\"/>"
                + "<meta-data value=\"ignored\" name=\"pluginFileName\"/>"
                + "</Manifest>");
        // Broken after the manifest tag: what was read so far stays.
        write(new File(dir, "broken.xml"), "<manifest package=\"com.example.broken\"><meta-data name=");

        PluginLoader loader = new PluginLoader(context);

        assertEquals(2, loader.plugins.size());
        PluginInfo flash = byPackage(loader, "com.example.flash");
        assertEquals("11.1", flash.versionName);
        assertEquals("application/x-shockwave-flash", flash.mimeType);
        assertEquals("Flash", flash.pluginName);
        // A value before its name is not a pair.
        assertNull(flash.pluginFileName);
        assertTrue(byPackage(loader, "com.example.broken") != null);
        assertTrue(loader.hasMimeType("APPLICATION/X-SHOCKWAVE-FLASH"));
        assertFalse(loader.hasMimeType("video/mp4"));
        assertTrue(loader.isInDataDir(context.getApplicationInfo().dataDir + "/UCPlugin/lib/libflash.so"));
        assertFalse(loader.isInDataDir("/system/lib/libflash.so"));
    }

    @Test
    public void noPluginDirectoryMeansNoPlugins() {
        Context context = RuntimeEnvironment.getApplication();
        PluginLoader loader = new PluginLoader(context);

        assertEquals(0, loader.plugins.size());
        assertFalse(loader.isInDataDir(context.getApplicationInfo().dataDir + "/UCPlugin/x.so"));
    }
}
