/*
 * Reads a playlist file through PlaylistLineHandler into a placeholder template and the list of
 * media lines. It also tells playlist files apart by comparing their bytes with MAGIC. A null path
 * or a missing file leaves content null, lines empty and loaded false.
 */
package com.uc.browser.myvideo.thumbnail;

import com.uc.browser.myvideo.VideoUtils;

import java.io.File;
import java.util.ArrayList;

public final class PlaylistParser {
    /**
     * isPlaylistFile compares this against the bytes returned by VideoUtils.readFileBytes.
     */
    public static final byte[] MAGIC = new byte[]{(byte) 35, (byte) 69, (byte) 88, (byte) 84, (byte) 77, (byte) 51, (byte) 85};
    protected String content = null;
    protected ArrayList lines = new ArrayList();
    protected boolean loaded = false;

    public PlaylistParser(String filePath) {
        this.content = null;
        this.lines = new ArrayList();
        this.loaded = false;
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                StringBuilder sb = new StringBuilder();
                ArrayList arrayList = new ArrayList();
                // Results are gathered in local objects and stored in the fields only after the
                // whole file has been read.
                VideoUtils.readLinesFromFile(file, new PlaylistLineHandler(this, sb, arrayList));
                this.content = sb.toString();
                this.lines = arrayList;
                this.loaded = true;
            }
        }
    }

    /**
     * A media line is any non-blank line that does not start with "#"; isDataLine applies the same
     * test.
     */
    public static boolean isMediaLine(String str) {
        return !str.startsWith("#") && !str.trim().equals("");
    }

    public static boolean isDataLine(String str) {
        return !str.startsWith("#") && !str.trim().equals("");
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final ArrayList getLines() {
        return this.lines;
    }

    public static boolean isPlaylistFile(File f) {
        boolean z = false;
        // A null or missing file is never a playlist; otherwise the result rests on
        // VideoUtils.isSameBytes.
        if (!(f == null || !f.exists() || !VideoUtils.isSameBytes(VideoUtils.readFileBytes(f), MAGIC))) {
            z = true;
        }
        return z;
    }
}
