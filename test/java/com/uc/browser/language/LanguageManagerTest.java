package com.uc.browser.language;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Language packs: a .ucl pack file handed over as message 1604 (key 62) is installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class LanguageManagerTest {
    private static final byte[] STRINGS = {1, 2, 3, 4, 5};

    private static String pack(String name, String version, String code) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeUTF(".ucl");
            out.writeUTF(version);
            out.writeUTF(code);
            out.writeUTF("");
            out.write(STRINGS);
        }
        return file.getPath();
    }

    private static void open(String path) {
        MessageDispatcher.sendDelayed(Message.obtain(null, 1604, path), 0);
        AppStart.idle(1);
    }

    private static File packDir(String code) {
        return new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "downloadLanguage/" + code);
    }

    @Test
    public void packIsInstalledAndChosenUnlessRefused() throws Exception {
        AppStart.startBehindLicence();
        // Keys 31 and 62 take their messages once the start's second stage has run (1494, 3 s).
        AppStart.idle(4);
        open(pack("fr.ucl", "9.6", "fr"));
        assertArrayEquals(STRINGS, Files.readAllBytes(new File(packDir("fr"), "string.data").toPath()));
        assertTrue(new File(packDir("fr"), "config.ini").exists());
        // A language outside the built-in list is kept as the custom language.
        assertEquals("fr", LanguageManager.getCurrentLanguage());
        LanguageItem probe = new LanguageItem();
        probe.languageCode = "fr";
        LanguageItem installed = (LanguageItem) LanguageManager.getLanguageList().get(LanguageManager.getLanguageList().indexOf(probe));
        assertEquals("9.6", installed.version);
        assertEquals("fr", installed.displayName);

        // Refused: a pack older than 9.5, a code that leaves the pack folder.
        open(pack("old.ucl", "9.4", "de"));
        assertFalse(packDir("de").exists());
        open(pack("escape.ucl", "9.6", "../evil"));
        assertFalse(new File(packDir("").getParentFile(), "evil").exists());
    }
}
