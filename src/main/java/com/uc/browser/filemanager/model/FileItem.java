/*
 * List entry with display fields and a natural order for sorting.
 */
package com.uc.browser.filemanager.model;

import com.uc.browser.bitmapcache.FileUtils;

@SuppressWarnings("unchecked")
public final class FileItem implements Comparable {
    public boolean isDirectory;
    public String path;
    public long size;
    public String title;
    public long dateAdded;
    public boolean selected;
    public byte kind;
    public byte category;
    public byte typeCode = 11;
    public int rank;
    private boolean dirty = false;

    // Directories first, then by file name ignoring case.
    @Override
    public final int compareTo(Object arg0) {
        FileItem another = (FileItem) arg0;
        // Directories weigh -128 and files 0. So a directory against a file gives -128 and sorts
        // first, while two of a kind give 0.
        int diff = (isDirectory ? (byte) -128 : 0) - (another.isDirectory ? (byte) -128 : 0);
        if (diff != 0) {
            return diff;
        }
        // Only the name part is compared, so items in different folders with equal names compare
        // as 0.
        return FileUtils.getFileName(path).compareToIgnoreCase(FileUtils.getFileName(another.path));
    }
}
