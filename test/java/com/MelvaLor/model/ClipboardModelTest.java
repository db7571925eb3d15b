package com.MelvaLor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.uc.GlobalConst;
import com.uc.browser.DataResult;
import com.uc.browser.DataStore;
import com.uc.browser.stringdata.StringDataList;
import com.uc.browser.stringdata.StringItemData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's clipboard (context menu copy, clipboard panel): newest first, 20 kept, written to the user folder. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardModelTest {
    /** One data folder for the run: the model is a singleton that keeps the folder it first saw. */
    private static java.io.File dataDir;
    private ClipboardModel clipboard;

    @Before
    public void setUp() {
        com.MelvaLor.app.AppContext.context = RuntimeEnvironment.getApplication();
        if (dataDir == null) {
            try {
                dataDir = java.nio.file.Files.createTempDirectory("clipboard").toFile();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        GlobalConst.gDataDir = dataDir.getAbsolutePath();
        clipboard = ClipboardModel.getInstance();
        clipboard.clearClipboard();
    }

    private static String systemClip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copiedTextGoesFirstOnceAndTheOldestLeavesPastTwenty() {
        for (int i = 0; i < 21; i++) {
            clipboard.addClipboardData("text " + i);
        }
        assertEquals(20, clipboard.getItemCount());
        assertEquals("text 20", clipboard.getFirstClipboardData());
        assertEquals("text 1", clipboard.getClipboardData(19));

        clipboard.addClipboardData("text 5");
        assertEquals(20, clipboard.getItemCount());
        assertEquals("text 5", clipboard.getFirstClipboardData());
        assertEquals("text 5", systemClip());
        assertEquals(1, java.util.Collections.frequency(clipboard.getAllClipboardData(), "text 5"));
    }

    @Test
    public void theListIsWrittenToTheUserFolderAndRemovingTheFirstCopiesTheNext() {
        clipboard.addClipboardData("http://127.0.0.1/a");
        clipboard.addClipboardData("http://127.0.0.1/b");
        clipboard.removeClipboard(0);
        assertEquals("http://127.0.0.1/a", systemClip());

        DataResult stored = DataStore.forUserDir().readData("clipboard", "clipwords", false);
        StringDataList list = new StringDataList();
        assertTrue(list.parseFrom(stored));
        List<String> texts = new ArrayList<>();
        for (Object item : list.strings) {
            texts.add(((StringItemData) item).getString());
        }
        assertEquals(java.util.Arrays.asList("http://127.0.0.1/a"), texts);
    }
}
