package com.uc.browser;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.MelvaLor.app.AppContext;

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
public class CpuArchInfoTest {
    private static String archOfPackageWith(String... entries) throws Exception {
        File apk = new File(Files.createTempDirectory("apk").toFile(), "base.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.closeEntry();
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = apk.getAbsolutePath();
        AppContext.context = app;
        return CpuArchInfo.getInstallArch();
    }

    /** The install arch is the one the package's shell library is built for, armv5te without one. */
    @Test
    public void installArchFollowsTheShellLibraryInThePackage() throws Exception {
        String shell = BrowserShell.BROWSERSHELL_UC.fileName;
        assertEquals("armv7-a", archOfPackageWith("lib/armeabi-v7a/" + shell));
        assertEquals("x86", archOfPackageWith("lib/x86/" + shell, "lib/x86/libother.so"));
        assertEquals("armv5te", archOfPackageWith("lib/armeabi/" + shell, "lib/x86/" + shell));
        assertEquals("armv5te", archOfPackageWith("lib/x86/libother.so"));
    }
}
