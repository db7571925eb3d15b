package com.uc.browser.myvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoFileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final byte[] FTYP = {'f', 't', 'y', 'p'};

    private File header(byte byte3, int offset, byte[] marker, int length) throws IOException {
        byte[] bytes = new byte[length];
        bytes[3] = byte3;
        System.arraycopy(marker, 0, bytes, offset, 4);
        File file = tmp.newFile();
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return file;
    }

    @Test
    public void onlyAHeaderWithTheRotatedBoxMarkerIsTheEncodedVideo() throws IOException {
        byte[] rotated = VideoFileUtils.rotateLeft(FTYP);
        assertArrayEquals(FTYP, VideoFileUtils.rotateRight(rotated));
        assertTrue(VideoFileUtils.isFlvFile(header((byte) 0x18, 4, rotated, 32)));
        // With byte 3 at 16 the marker is looked for at offset 12.
        assertTrue(VideoFileUtils.isFlvFile(header((byte) 16, 12, rotated, 16)));
        assertFalse(VideoFileUtils.isFlvFile(header((byte) 16, 4, rotated, 16)));
        // A plain mp4 header, a short file and a missing file are not.
        assertFalse(VideoFileUtils.isFlvFile(header((byte) 0x18, 4, FTYP, 32)));
        assertFalse(VideoFileUtils.isFlvFile(header((byte) 0x18, 4, rotated, 12)));
        assertFalse(VideoFileUtils.isFlvFile(new File(tmp.getRoot(), "none.mp4")));
    }

    @Test
    public void aFileUrlPathIsReadAsThePlainPath() throws IOException {
        File file = header((byte) 0x18, 4, VideoFileUtils.rotateLeft(FTYP), 16);
        assertTrue(VideoFileUtils.isFlvFile(new File("file:" + file.getPath())));
        assertEquals(null, VideoFileUtils.resolveFile(new File(tmp.getRoot(), "gone")));
    }
}
