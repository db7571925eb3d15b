package com.MelvaLor.plugin.amuse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PluginPackageAmuseTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aDownloadedPackageIsCopiedToTheInstallPath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(PluginPackageAmuse.isInstalled(context));

        File download = folder.newFile("amuse.apk");
        try (FileOutputStream out = new FileOutputStream(download)) {
            out.write(new byte[] {1, 2, 3, 4});
        }
        assertTrue(PluginPackageAmuse.install(context, download.getPath(), PluginPackageAmuse.getInstallPath(context)));
        assertTrue(PluginPackageAmuse.isInstalled(context));
        assertArrayEquals(new byte[] {1, 2, 3, 4},
                Files.readAllBytes(new File(PluginPackageAmuse.getInstallPath(context)).toPath()));
    }

    @Test
    public void aMissingPackageInstallsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(PluginPackageAmuse.install(context, new File(folder.getRoot(), "none.apk").getPath(),
                PluginPackageAmuse.getInstallPath(context)));
        assertFalse(PluginPackageAmuse.isInstalled(context));
    }
}
