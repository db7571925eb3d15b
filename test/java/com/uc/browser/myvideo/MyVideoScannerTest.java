package com.uc.browser.myvideo;

import static org.junit.Assert.assertEquals;

import com.uc.browser.myvideo.data.VideoDownloadItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which files the local-video scan of My Videos lists from a video folder. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoScannerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static File write(File dir, String name, int bytes) throws IOException {
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        return file;
    }

    @Test
    public void largeVideosAndPlaylistsAreListedButNotClipsOtherFilesOrHiddenFolders() throws IOException {
        File root = folder.newFolder("Movies");
        File film = write(root, "film.mp4", 300 * 1024);
        write(root, "clip.mp4", 10 * 1024);
        write(root, "notes.txt", 300 * 1024);
        File series = new File(root, "series");
        series.mkdir();
        File episode = write(series, "EP1.MKV", 300 * 1024);
        File playlist = write(series, "list.m3u8", 100);
        File hidden = new File(root, ".thumbs");
        hidden.mkdir();
        write(hidden, "cache.mp4", 300 * 1024);

        List items = MyVideoScanner.scanFiles(root, new MyVideoScanner(null).videoFileFilter);

        Set<String> paths = new HashSet<String>();
        for (Object item : items) {
            paths.add(((VideoDownloadItem) item).getCoverUrl());
        }
        assertEquals(new HashSet<String>(Arrays.asList(film.getAbsolutePath(), episode.getAbsolutePath(),
                playlist.getAbsolutePath())), paths);
    }
}
