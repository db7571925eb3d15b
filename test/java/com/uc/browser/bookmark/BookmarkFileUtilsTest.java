package com.uc.browser.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Bookmark export and import files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BookmarkFileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An exported file is stored encoded and reads back as the exported text. */
    @Test
    public void exportedFileReadsBack() throws Exception {
        File file = new File(tmp.getRoot(), "bookmark.dat");
        String content = "1|0|Home|http://a.test/|0`2|0|News|http://b.test/|0`";
        assertTrue(BookmarkFileUtils.writeBookmarkFile(file.getPath(), content));
        assertFalse(new String(Files.readAllBytes(file.toPath())).contains("a.test"));
        assertEquals(content, BookmarkFileUtils.readBookmarkFile(file.getPath()));
    }

    /** The older "android" file format is read into the same id|parent|title|url|flag records. */
    @Test
    public void olderFormatIsReadIntoRecords() throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(body);
        data.writeInt(2);
        data.writeShort(0);
        data.writeShort(1);
        data.writeShort(0);
        data.writeByte(1);
        data.writeUTF("Folder");
        data.writeUTF("");
        data.writeShort(2);
        data.writeShort(1);
        data.writeByte(0);
        data.writeUTF("Home");
        data.writeUTF("http://a.test/");
        data.flush();
        String length = String.valueOf(body.size());
        File file = tmp.newFile("old.dat");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("android".getBytes());
            out.write(length.length());
            out.write(length.getBytes());
            out.write(body.toByteArray());
        }
        assertEquals("1|0|Folder||1`2|1|Home|http://a.test/|0`",
                BookmarkFileUtils.readBookmarkFile(file.getPath()));
    }

    /** Nothing is written for an empty export, and a missing file reads as nothing. */
    @Test
    public void emptyExportAndMissingFile() {
        File file = new File(tmp.getRoot(), "none.dat");
        assertFalse(BookmarkFileUtils.writeBookmarkFile(file.getPath(), ""));
        assertFalse(file.exists());
        assertNull(BookmarkFileUtils.readBookmarkFile(file.getPath()));
    }
}
