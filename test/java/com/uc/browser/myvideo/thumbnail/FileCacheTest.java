package com.uc.browser.myvideo.thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.uc.util.codec.HexDigestUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aMissAsksTheDecoderOnceAndAThumbnailOnDiskIsFound() throws Exception {
        final List<String> asked = new ArrayList<>();
        FileCache cache = new FileCache("video_thumb", tmp.getRoot(), new BitmapDecoder() {
            @Override
            public Bitmap decode(String url) {
                asked.add(url);
                return null;
            }
        });
        String url = "/sdcard/UCDownloads/a.mp4";
        assertNull(cache.getFile(url, false));
        assertEquals(0, asked.size());
        assertNull(cache.getFile(url, true));
        assertNull(cache.getFile(url, true));
        assertEquals(1, asked.size());

        File thumb = new File(new File(tmp.getRoot(), "video_thumb"), HexDigestUtil.md5Hex(url) + ".jpeg");
        thumb.createNewFile();
        assertEquals(thumb, cache.getFile(url, true));
        assertNull(cache.getFile("", true));
    }
}
