package com.uc.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ComponentLoaderTest {
    /**
     * A missing or broken library is not loaded: it is not marked loaded or enabled, and its
     * folder is not kept for the libraries loaded after it.
     */
    @Test
    public void missingOrBrokenLibraryIsNotTakenAsLoaded() throws Exception {
        File dir = Files.createTempDirectory("libs").toFile();
        BrowserShell shell = BrowserShell.ZXINGJNI;
        assertFalse(ComponentLoader.load(dir.getPath(), shell));
        assertFalse(ComponentLoader.load(null, shell));

        Files.write(new File(dir, shell.fileName).toPath(), new byte[] {1, 2, 3});
        assertFalse(ComponentLoader.load(dir.getPath(), shell));
        assertFalse(ComponentLoader.isComponentLoaded(shell));
        assertFalse(shell.enabled);
        assertNull(ComponentLoader.libDir);
    }
}
