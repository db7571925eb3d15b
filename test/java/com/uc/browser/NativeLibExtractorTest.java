package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.MelvaLor.app.AppContext;
import com.uc.GlobalConst;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeLibExtractorTest {
    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes("UTF-8"));
        zip.closeEntry();
    }

    /**
     * Without the shell library on the system, the device ABI's libraries are taken out of the
     * package into the data folder (only that ABI's top-level .so files), and found there next.
     */
    @Test
    public void shellLibrariesOfTheDeviceAbiAreExtractedAndFound() throws Exception {
        File dir = Files.createTempDirectory("libs").toFile();
        GlobalConst.gDataDir = dir.getAbsolutePath();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.context = app;
        AppContext.applicationContext = app;
        app.getApplicationInfo().nativeLibraryDir = new File(dir, "system-lib").getAbsolutePath();
        assertNull(NativeLibExtractor.findLibPath());

        String abi = Build.SUPPORTED_ABIS[0];
        File apk = new File(dir, "base.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            put(zip, "lib/" + abi + "/" + BrowserShell.BROWSERSHELL_UC.fileName, "shell");
            put(zip, "lib/" + abi + "/libother.so", "other");
            put(zip, "lib/" + abi + "/sub/libdeep.so", "deep");
            put(zip, "lib/" + abi + "/readme.txt", "text");
            put(zip, "lib/other-abi/libforeign.so", "foreign");
        }
        app.getApplicationInfo().sourceDir = apk.getAbsolutePath();

        assertTrue(NativeLibExtractor.extract());
        File out = new File(NativeLibExtractor.extractDir());
        assertEquals(out.getAbsolutePath(), NativeLibExtractor.extractedPath);
        assertEquals("shell", new String(Files.readAllBytes(
                new File(out, BrowserShell.BROWSERSHELL_UC.fileName).toPath()), "UTF-8"));
        assertTrue(new File(out, "libother.so").isFile());
        assertFalse(new File(out, "libdeep.so").exists());
        assertFalse(new File(out, "readme.txt").exists());
        assertFalse(new File(out, "libforeign.so").exists());
        assertEquals(out.getPath(), NativeLibExtractor.findLibPath());
    }

    /** A package without the shell library for the device gives nothing to extract. */
    @Test
    public void packageWithoutTheShellExtractsNothing() throws Exception {
        File dir = Files.createTempDirectory("libs").toFile();
        GlobalConst.gDataDir = dir.getAbsolutePath();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.context = app;
        AppContext.applicationContext = app;
        File apk = new File(dir, "base.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            put(zip, "lib/other-abi/" + BrowserShell.BROWSERSHELL_UC.fileName, "shell");
        }
        app.getApplicationInfo().sourceDir = apk.getAbsolutePath();
        assertFalse(NativeLibExtractor.extract());
        assertFalse(new File(NativeLibExtractor.extractDir()).exists());
    }
}
