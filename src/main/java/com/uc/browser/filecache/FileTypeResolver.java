/*
 * Maps a path to a type code by its suffix, and maps each code to the EntryWriter that stores it.
 * The codes match the folders FileTree.createRoot builds: 1 apk, 2 video, 3 audio, 4 image, 5
 * document, 7 compressfile. getWriter sends 4 and 5 to a FileTreeInserter, which groups by
 * directory, and the other listed codes to a ChildEntryWriter.
 */
package com.uc.browser.filecache;

import java.util.Locale;

public final class FileTypeResolver implements EntryRegistry {
    /**
     * One instance serves every getWriter call for codes 1, 2, 3, 7 and 8 on this resolver.
     */
    private EntryWriter collectorHandler;
    /**
     * One instance serves codes 4 and 5; FileTreeInserter has no fields, so sharing it holds no
     * state.
     */
    private EntryWriter treeHandler;

    public FileTypeResolver() {
        this.collectorHandler = new ChildEntryWriter();
        this.treeHandler = new FileTreeInserter();
    }

    /**
     * Lowercases with the default locale before matching suffixes. So "Clip.MKV" gives 2, and a
     * name without a dot such as "notes" gives 0. A null path throws NullPointerException.
     */
    public static Byte typeOf(String path) {
        String lowerPath = path.toLowerCase(Locale.getDefault());
        // Groups are tested in this order, and the first matching suffix decides the code.
        if (lowerPath.endsWith(".apk") ||
                lowerPath.endsWith(".exe") ||
                lowerPath.endsWith(".jar") ||
                lowerPath.endsWith(".jad") ||
                lowerPath.endsWith(".sisx")) {
            return Byte.valueOf((byte) 1);
        }

        if (lowerPath.endsWith(".mp4") ||
                lowerPath.endsWith(".wmv") ||
                lowerPath.endsWith(".rm") ||
                lowerPath.endsWith(".rmvb") ||
                lowerPath.endsWith(".mpeg") ||
                lowerPath.endsWith(".mpg") ||
                lowerPath.endsWith(".avi") ||
                lowerPath.endsWith(".mov") ||
                lowerPath.endsWith(".asf") ||
                lowerPath.endsWith(".3gp") ||
                lowerPath.endsWith(".flv") ||
                lowerPath.endsWith(".mkv") ||
                lowerPath.endsWith(".f4v") ||
                lowerPath.endsWith(".vob") ||
                lowerPath.endsWith(".swf") ||
                lowerPath.endsWith(".vdat")) {
            return Byte.valueOf((byte) 2);
        }

        if (lowerPath.endsWith(".mp3") ||
                lowerPath.endsWith(".wma") ||
                lowerPath.endsWith(".wav") ||
                lowerPath.endsWith(".ape") ||
                lowerPath.endsWith(".ogg") ||
                lowerPath.endsWith(".aac") ||
                lowerPath.endsWith(".flac") ||
                lowerPath.endsWith(".mmf") ||
                lowerPath.endsWith(".amr")) {
            return Byte.valueOf((byte) 3);
        }

        if (lowerPath.endsWith(".png") ||
                lowerPath.endsWith(".jpg") ||
                lowerPath.endsWith(".jpeg") ||
                lowerPath.endsWith(".gif") ||
                lowerPath.endsWith(".tif") ||
                lowerPath.endsWith(".bmp")) {
            return Byte.valueOf((byte) 4);
        }
        
        if (lowerPath.endsWith(".doc") ||
                lowerPath.endsWith(".docx") ||
                lowerPath.endsWith(".chm") ||
                lowerPath.endsWith(".txt") ||
                lowerPath.endsWith(".xls") ||
                lowerPath.endsWith(".docx") ||
                lowerPath.endsWith(".pdf") ||
                lowerPath.endsWith(".ppt") ||
                lowerPath.endsWith(".xlsx") ||
                lowerPath.endsWith(".pptx") ||
                lowerPath.endsWith(".epub")  ||
                lowerPath.endsWith(".umd") ||
                lowerPath.endsWith(".html")||
                lowerPath.endsWith(".xhtml")) {
            return Byte.valueOf((byte) 5);
        }
        
        // typeOf never returns 6 or 8; MediaListScanner assigns 8 to files reported here as 0.
        if (lowerPath.endsWith(".rar") ||
                lowerPath.endsWith(".zip") ||
                lowerPath.endsWith(".7z") ||
                lowerPath.endsWith(".iso") ||
                lowerPath.endsWith(".bz2") ||
                lowerPath.endsWith(".7-zip")) {
            return Byte.valueOf((byte) 7);
        }

        // Unknown suffixes give 0, for which getWriter returns null.
        return Byte.valueOf((byte) 0);
    }

    @Override
    public Byte getTypeOf(String path) {
        return FileTypeResolver.typeOf(path);
    }

    @Override
    public EntryWriter getWriter(int type) {
        EntryWriter handler = null;
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 7:
            case 8:
                handler = this.collectorHandler;
                break;
            case 4:
            case 5:
                handler = this.treeHandler;
                break;
        }
        return handler;
    }
}
